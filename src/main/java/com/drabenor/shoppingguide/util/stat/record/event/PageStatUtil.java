package com.drabenor.shoppingguide.util.stat.record.event;

import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;

/**
 * The page statistics under the name some pages use.
 */
public class PageStatUtil extends AnalyticsHelper {
}
