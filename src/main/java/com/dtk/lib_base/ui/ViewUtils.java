/*
 * Screen-size helpers that forward to StatusBarUtil without using the Context argument; dp2px,
 * dip2px and dpToPx all end in the same StatusBarUtil.dp2px call, so equal dp values give equal
 * pixel values.
 */
package com.dtk.lib_base.ui;

import android.content.Context;

import com.drabenor.shoppingguide.util.display.StatusBarUtil;

/**
 * Sizes of the screen's parts.
 */
public class ViewUtils {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight();
    }

    public static int dp2px(Context context, float dp) {
        return StatusBarUtil.dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
