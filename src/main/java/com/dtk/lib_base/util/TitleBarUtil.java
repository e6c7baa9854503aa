/*
 * Both methods hand the title bar and the translucent flag straight to
 * StatusBarUtil.setTranslucent; adaptStatusBar goes through fitTitleBar, so a change to
 * fitTitleBar changes both.
 */
package com.dtk.lib_base.util;

import android.app.Activity;
import android.view.View;

import com.drabenor.shoppingguide.util.display.StatusBarUtil;

/**
 * Fits a page's title bar under a translucent status bar.
 */
public class TitleBarUtil {

    public static void fitTitleBar(Activity activity, View titleBar, boolean translucent) {
        StatusBarUtil.setTranslucent(activity, titleBar, translucent);
    }

    public static void adaptStatusBar(Activity activity, View titleBar, boolean translucent) {
        fitTitleBar(activity, titleBar, translucent);
    }
}
