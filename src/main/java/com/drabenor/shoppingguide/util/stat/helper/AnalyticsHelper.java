package com.drabenor.shoppingguide.util.stat.helper;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * Page statistics. The statistics service is outside this app: a page view is logged here.
 */
public class AnalyticsHelper {

    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("AnalyticsHelper--page-->" + pageName);
    }

    /**
     * Another name for trackPage. Neither method uses the context.
     */
    public static void recordPage(Context context, String pageName) {
        trackPage(context, pageName);
    }
}
