package com.drabenor.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_base.log.LogUtil;

/**
 * Goods exposure statistics of a list, and the list's floating "current/total" and back-to-top
 * buttons. The statistics service is outside this app: exposures are logged here.
 */
public class ExposureReporter {

    /**
     * The highest row already logged. It is shared by every list in the process, and -1 means none
     * yet.
     */
    private static int exposedUpTo = -1;

    /**
     * Records the rows that came into view up to the last visible one, once more than
     * threshold rows are loaded.
     */
    public static void recordExposure(int lastVisible, String loadedCount, int threshold, String pageId,
                                      String pageName, String pageType, String route, RecyclerView list) {
        // loadedCount must be a decimal integer, or parseInt throws. Example: with exposedUpTo 2,
        // lastVisible 7, and 30 loaded over threshold 10, rows 3..7 are logged and exposedUpTo
        // moves to 7. Scrolling back up then logs nothing.
        if (lastVisible > exposedUpTo && Integer.parseInt(loadedCount) > threshold) {
            LogUtil.debug("ExposureReporter--exposure-->" + pageId + " " + pageName + " " + pageType + " rows "
                    + (exposedUpTo + 1) + ".." + lastVisible + " of " + loadedCount + " route " + route);
            exposedUpTo = lastVisible;
        }
    }

    public static void submitExposure(int type, String entry, String route) {
        LogUtil.debug("ExposureReporter--submit-->" + type + " " + entry + " route " + route);
    }

    /**
     * While the list moves (0) the position count shows; at rest (any other value) the
     * back-to-top button shows in its place.
     */
    public static void showFloatButtons(int state, LinearLayout numLayout, LinearLayout toTopLayout) {
        // The two views swap, so exactly one of them is visible.
        numLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the floating buttons once the list is scrolled away from its top (top > 0), with the
     * last visible position of total; back-to-top returns the list to its start.
     */
    public static void updateFloatButtonNum(int top, String total, int lastVisiblePosition, RelativeLayout floatLayout,
                                            TextView current, TextView totalView, LinearLayout toTopLayout,
                                            final RecyclerView list) {
        floatLayout.setVisibility(top > 0 ? View.VISIBLE : View.GONE);
        // The load-more row after the last goods is not counted: a known total caps the number.
        int count = Integer.parseInt(total);
        // Example: total "20" with lastVisiblePosition 20 (the load-more row) shows 20. A total of
        // "0" or less leaves the number uncapped: 21.
        current.setText(String.valueOf(count > 0 ? Math.min(lastVisiblePosition + 1, count) : lastVisiblePosition + 1));
        totalView.setText(total);
        // The listener is replaced on each call. Stopping the fling first keeps the running scroll
        // from carrying the list away from position 0.
        toTopLayout.setOnClickListener(v -> {
            list.stopScroll();
            list.scrollToPosition(0);
            floatLayout.setVisibility(View.GONE);
        });
    }
}
