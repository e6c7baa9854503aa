package com.dtk.lib_base.ui;

import android.app.Activity;
import android.view.View;

import com.drabenor.shoppingguide.util.display.StatusBarUtil;

/**
 * Keeps a view's content clear of a translucent status bar.
 */
public class ImmersiveUtils {

    /**
     * Pads the view's top by the status bar height; translucent also makes the status bar
     * translucent.
     */
    public static void adjustForStatusBar(Activity activity, View view, boolean translucent) {
        if (translucent) {
            StatusBarUtil.setTranslucent(activity, view, true);
        } else {
            // Adds to the padding already there, so calling this twice on the same view pads it
            // twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtil.getStatusBarHeight(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
