/*
 * Tracks the signed-in user. The stored User_Info decides whether someone is signed in and
 * supplies the token, while the top user and the invite code go to a private preferences file
 * named user_extra.
 */
package com.drabenor.shoppingguide.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.user.User_Info;
import com.google.gson.Gson;

/**
 * Who is signed in.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return User_Info.findUserInfo(context) != null;
    }

    /**
     * The signed-in user's token, or an empty one.
     */
    public String getToken(Context context) {
        User_Info user = User_Info.findUserInfo(context);
        // With no stored user, an empty string comes back in place of a token.
        return user == null ? "" : user.getU_token();
    }

    public void saveUser(Context context, User_Info user) {
        User_Info.saveUserInfo(context, user);
    }

    public void saveTopUser(Context context, ProxyMineTopUserModel topUser) {
        // The top user is stored as Gson JSON under "top_user"; apply writes it to disk in the
        // background.
        prefs(context).edit().putString("top_user", new Gson().toJson(topUser)).apply();
    }

    public void saveInviteCode(Context context, String inviteCode) {
        prefs(context).edit().putString("invite_code", inviteCode).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_extra", Context.MODE_PRIVATE);
    }
}
