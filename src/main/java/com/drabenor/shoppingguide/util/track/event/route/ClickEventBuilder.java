/*
 * Plain holder for one click event: action, page, module, type and the extra map are read back
 * through getters, and the event name and route have setters only.
 */
package com.drabenor.shoppingguide.util.track.event.route;

import java.util.Map;

/**
 * A click event for the statistics: what was done where, its name and route.
 */
public class ClickEventBuilder {

    /**
     * Each field stays null until its setter is called.
     */
    private String action;
    private String page;
    private String module;
    private String type;
    private Map<String, String> extra;
    private String eventName;
    private String eventRoute;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
