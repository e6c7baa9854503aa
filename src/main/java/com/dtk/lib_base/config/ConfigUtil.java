package com.dtk.lib_base.config;

import android.content.Context;

/**
 * The server's app settings the pages read, kept in the app's preferences.
 */
public class ConfigUtil {

    private static final String PREFS = "app_config";

    /**
     * Both values go into one edit, so they are stored together.
     */
    public static void saveLoginGuide(Context context, boolean enabled, int type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("login_guide_enabled", enabled).putInt("login_guide_type", type).apply();
    }

    /**
     * The sign-in guide is on until the server turns it off.
     */
    public static boolean isLoginGuideEnabled(Context context) {
        // Reads true until the server has sent a value.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("login_guide_enabled", true);
    }

    public static int getLoginGuideType(Context context) {
        // Reads 0 until the server has sent a type.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("login_guide_type", 0);
    }
}
