package com.drabenor.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.ui.ViewUtils;

/**
 * Fades a bar in as a page scrolls down: clear at the top, opaque from 150dp on.
 */
public class ScrollAlphaUtil {

    public static void changeAlphaByScroll(Context context, int y, int oldy, View view) {
        // Example: at density 2, 150dp is 300 px, so y 150 gives alpha 0.5. Negative y
        // (overscroll) clamps to 0.
        float full = ViewUtils.dp2px(context, 150);
        view.setAlpha(Math.min(1f, Math.max(0, y) / full));
    }
}
