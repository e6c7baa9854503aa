package com.drabenor.shoppingguide.page.index.home.bean;

/**
 * A home tab: the pick feed ("pick"), a web column ("web") or a category's goods ("goods").
 */
public class HomeTabBean {

    /**
     * Any type other than "pick" or "web", null included, gives a goods list page.
     */
    private String type;
    private String id;
    private String name;
    /**
     * Used only by web tabs; it must start with "http" or the page shows empty.
     */
    private String url;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
