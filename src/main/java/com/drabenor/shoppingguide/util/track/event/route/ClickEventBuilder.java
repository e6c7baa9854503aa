package com.drabenor.shoppingguide.util.track.event.route;

/**
 * A click event for the statistics: its name and route.
 */
public class ClickEventBuilder {

    private String eventName;
    private String eventRoute;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
