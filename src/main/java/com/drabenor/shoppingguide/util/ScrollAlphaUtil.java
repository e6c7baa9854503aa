package com.drabenor.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * Fades a bar in as a page scrolls down: clear at the top, opaque from 150dp on.
 */
public class ScrollAlphaUtil {

    public static void changeAlphaByScroll(Context context, int y, int oldy, View view) {
        float full = 150 * context.getResources().getDisplayMetrics().density;
        view.setAlpha(Math.min(1f, Math.max(0, y) / full));
    }
}
