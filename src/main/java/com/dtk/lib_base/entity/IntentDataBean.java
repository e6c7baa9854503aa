/*
 * Serializable description of a page jump: an int type, a url, a title, three sub-column strings,
 * an event route and noRidUrl. Each is set and read through plain accessors. Because the class is
 * Serializable, a whole jump can be put into a Bundle or Intent extra.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * A page jump: its type, URL or value, title and sub columns.
 */
public class IntentDataBean implements Serializable {

    /**
     * The jump kind as an int, which reads as 0 when unset. JumpBean carries matching fields in
     * the server's naming (jump_type, jump_value and so on).
     */
    private int type;
    private String url;
    private String title;
    /**
     * The three sub-column strings are passed through unchanged and stay null until they are set.
     */
    private String sub_column;
    private String sub_column1;
    private String sub_column2;
    private String eventRoute;
    private String noRidUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_column() {
        return sub_column;
    }

    public void setSub_column(String sub_column) {
        this.sub_column = sub_column;
    }

    public String getSub_column1() {
        return sub_column1;
    }

    public void setSub_column1(String sub_column1) {
        this.sub_column1 = sub_column1;
    }

    public String getSub_column2() {
        return sub_column2;
    }

    public void setSub_column2(String sub_column2) {
        this.sub_column2 = sub_column2;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public void setNoRidUrl(String noRidUrl) {
        this.noRidUrl = noRidUrl;
    }
}
