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
}
