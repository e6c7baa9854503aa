package com.dtk.lib_base.entity;

/**
 * The user's share statistics: shares, clicks, orders and points earned.
 */
public class ShareGoodsStatitasRespionse {

    private int shareCount;
    private int clickCount;
    private int orderCount;
    /**
     * points is text while the counts are ints; parse it before adding.
     */
    private String points;

    public int getShareCount() {
        return shareCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getPoints() {
        return points;
    }
}
