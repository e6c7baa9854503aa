package com.drabenor.shoppingguide.user;

import android.content.Context;

import com.dtk.lib_base.entity.user.User_Info;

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
        return user == null ? "" : user.getU_token();
    }

    public void saveUser(Context context, User_Info user) {
        User_Info.saveUserInfo(context, user);
    }
}
