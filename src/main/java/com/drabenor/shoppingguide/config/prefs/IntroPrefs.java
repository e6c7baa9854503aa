/*
 * Stores whether the things introduction was shown, as one boolean in the private "intro"
 * preferences file of the application context.
 */
package com.drabenor.shoppingguide.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenor.shoppingguide.ShoppingGuideApp;

/**
 * Which introductions the user has seen.
 */
public class IntroPrefs {

    /**
     * Depends on ShoppingGuideApp.onCreate having set the instance, so it only works once the
     * application has started.
     */
    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getInstance().getSharedPreferences("intro", Context.MODE_PRIVATE);
    }

    public static boolean isThingsIntroShown() {
        return prefs().getBoolean("things_intro_shown", false);
    }

    public static void setThingsIntroShown(boolean shown) {
        // apply() writes in the background, but a read straight afterwards already sees the new
        // value.
        prefs().edit().putBoolean("things_intro_shown", shown).apply();
    }
}
