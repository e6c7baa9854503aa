/*
 * The signed-in user, stored as one Gson JSON string under key "user" in the "user_info"
 * preferences. findUserInfo parses it back and returns null when nothing is saved. Saving null
 * writes a null string, which SharedPreferences treats as removing the key, so a later
 * findUserInfo returns null.
 */
package com.dtk.lib_base.entity.user;

import android.content.Context;

import com.google.gson.Gson;

/**
 * The signed-in user, kept in the app's preferences.
 */
public class User_Info {

    private static final String PREFS = "user_info";
    private static final String KEY = "user";

    private String u_id;
    private String u_phone;
    private String u_nickname;
    private String u_token;

    public static User_Info findUserInfo(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, User_Info.class);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later. A findUserInfo
     * right after this call already sees the new value.
     */
    public static void saveUserInfo(Context context, User_Info user) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, user == null ? null : new Gson().toJson(user)).apply();
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_phone() {
        return u_phone;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public String getU_token() {
        return u_token;
    }
}
