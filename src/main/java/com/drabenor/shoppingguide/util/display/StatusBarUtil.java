package com.drabenor.shoppingguide.util.display;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar height and dp conversions from the system display metrics.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Read from the system resources; returns 0 when the platform has no such dimension.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(double dp) {
        // Rounded to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5.
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }

    /**
     * Width of the whole display from system metrics, in pixels.
     */
    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Lets the page draw under a translucent status bar and moves the bar view's content below
     * the status bar.
     */
    public static void setTranslucent(Activity activity, View bar, boolean translucent) {
        // false changes nothing, and an existing translucent flag is not cleared.
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Padding grows by the status bar height on every call, so call this once per bar.
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + getStatusBarHeight(),
                    bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }
}
