package com.drabenor.shoppingguide.util.stat.record.event;

import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;

/**
 * The event statistics under the name some pages use.
 */
public class EventStatUtil extends EventStatHelper {
}
