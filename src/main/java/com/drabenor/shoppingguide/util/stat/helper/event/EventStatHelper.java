package com.drabenor.shoppingguide.util.stat.helper.event;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

import java.util.Map;

/**
 * Event statistics: the route of an event is the chain of pages it came through, joined by "_".
 * The statistics service is outside this app: an event is logged here.
 */
public class EventStatHelper {

    /**
     * The route from the previous one plus this node; restart begins a new route at the node.
     */
    public static String buildPath(boolean restart, String from, String node) {
        // A null or empty previous route also starts over, so a route never begins with "_". E.g.
        // ("home", "detail") gives "home_detail"; with restart it gives "detail".
        if (restart || from == null || from.isEmpty()) {
            return node;
        }
        return from + "_" + node;
    }

    /**
     * buildStat, buildRoute and buildFromStat all give the same result as buildPath.
     */
    public static String buildStat(boolean restart, String from, String node) {
        return buildPath(restart, from, node);
    }

    public static String buildRoute(boolean restart, String from, String node) {
        return buildPath(restart, from, node);
    }

    public static String buildFromStat(boolean restart, String from, String node) {
        return buildPath(restart, from, node);
    }

    public static void onEvent(Context context, String action, String name, String route, String type, Map<String, String> extra) {
        LogUtil.debug("EventStatHelper--" + action + "-->" + name + " route " + route + " " + type + " " + extra);
    }

    /**
     * The page is passed on as the event name and the module as the route.
     */
    public static void trackEvent(Context context, String action, String page, String module, String type, Map<String, String> extra) {
        onEvent(context, action, page, module, type, extra);
    }
}
