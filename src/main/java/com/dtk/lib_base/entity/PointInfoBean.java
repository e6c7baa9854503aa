/*
 * Getter-only holder of the user's points data. Amounts arrive as strings, while the sign-in and
 * sharing flags are ints. PointCache stores a whole instance as JSON in preferences.
 */
package com.dtk.lib_base.entity;

/**
 * The user's points: balance, estimates, sign-in state and whether goods may be shared.
 */
public class PointInfoBean {

    private String points;
    private String estimateThisMonth;
    private String estimateLastMonth;
    /**
     * displaySign, hasSign and shareGoodsSwitch are int flags, so an absent value reads as 0.
     */
    private int displaySign;
    private int hasSign;
    private int notSignDays;
    private int shareGoodsSwitch;

    public String getPoints() {
        return points;
    }

    public String getEstimateThisMonth() {
        return estimateThisMonth;
    }

    public String getEstimateLastMonth() {
        return estimateLastMonth;
    }

    public int getDisplaySign() {
        return displaySign;
    }

    public int getHasSign() {
        return hasSign;
    }

    public int getNotSignDays() {
        return notSignDays;
    }

    public int getShareGoodsSwitch() {
        return shareGoodsSwitch;
    }
}
