package com.drabenor.shoppingguide.util.display;

import android.content.res.Resources;

/**
 * Status bar height and dp conversions from the system display metrics.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }
}
