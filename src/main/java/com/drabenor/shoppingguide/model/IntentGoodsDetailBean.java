/*
 * A serializable carrier for the values that open a goods detail page, so it can travel as one
 * intent extra. Callers fill it through its setters.
 */
package com.drabenor.shoppingguide.model;

import java.io.Serializable;

/**
 * What a goods detail page is opened with.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    /**
     * This field has a getter but no setter, so it keeps its value only from whatever populates
     * the fields directly.
     */
    private String relationId;
    /**
     * Unless setOrigin replaces it, every new instance reports "dtk" as its origin.
     */
    private String origin = "dtk";
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
