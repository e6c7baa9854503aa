/*
 * Maps a numeric identity string to a localized level name: identities 2, 3 and 4 give level_2 to
 * level_4, and anything else in range gives an empty string.
 */
package com.drabenor.shoppingguide.manager;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.ShoppingGuideApp;

/**
 * Names of the user levels (identity 2 to 4).
 */
public class LevelManager {

    private static final LevelManager INSTANCE = new LevelManager();
    private static final int[] NAMES = {R.string.level_2, R.string.level_3, R.string.level_4};

    public static LevelManager getInstance() {
        return INSTANCE;
    }

    public String getLevelName(String identity) {
        // parseInt throws NumberFormatException for a null or non-numeric identity. For example,
        // "3" gives index 1.
        int index = Integer.parseInt(identity) - 2;
        // Out-of-range identities such as "1" (index -1) or "5" (index 3) return "" instead of
        // throwing.
        return index >= 0 && index < NAMES.length ? ShoppingGuideApp.getInstance().getString(NAMES[index]) : "";
    }
}
