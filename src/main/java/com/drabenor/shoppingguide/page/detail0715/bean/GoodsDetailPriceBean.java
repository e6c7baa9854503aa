/*
 * Carries the price block of a goods detail as plain settable values: prices, coupon fields, sales
 * count, tags, share and rebate text. Each accessor only reads or writes its own field, so the
 * bean keeps no rules of its own, and fields never set stay null, or 0 for the two int fields.
 */
package com.drabenor.shoppingguide.page.detail0715.bean;

import java.util.List;

/**
 * Price block of the goods detail: price, coupon, sales, tags and rebate.
 */
public class GoodsDetailPriceBean {

    private String goodsId;
    private String origin;
    /**
     * Kept as an int, not a boolean, and 0 until set; what other values mean is left to the code
     * that reads it.
     */
    private int isTmall;
    private String platformName;
    private String title;
    private String goodsPriceText;
    /**
     * Prices, counts and times are strings taken as given: nothing here parses or checks them, so
     * a caller that compares or adds price, originalPrice or quanPrice must parse them itself and
     * handle null or text that is not a number.
     */
    private String price;
    private String goodsSaleText;
    private String sellNum;
    private String goodsPriceType;
    private String originalPrice;
    /**
     * Stored by reference: getGoodsTag returns this very list, so a change made through either
     * side is seen by both.
     */
    private List<String> goodsTag;
    private String quanPrice;
    private String quanTime;
    private String url;
    private String startTime;
    private String goodsEndTime;
    private String goodsQuanText;
    private String redPacket;
    private String details;
    private String shareCount;
    private String rebateStr;
    /**
     * An int like isTmall, 0 by default; the bean does not tie it to ultimateRebate, so the text
     * can be set while this stays 0.
     */
    private int showUltimateRebate;
    private String ultimateRebate;
    private String specialText;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Returns 0 when never set, since int fields start at zero.
     */
    public int getIsTmall() {
        return isTmall;
    }

    public void setIsTmall(int isTmall) {
        this.isTmall = isTmall;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsPriceText() {
        return goodsPriceText;
    }

    public void setGoodsPriceText(String goodsPriceText) {
        this.goodsPriceText = goodsPriceText;
    }

    /**
     * Returns the text exactly as set, so "9.90" stays "9.90"; no rounding or currency sign is
     * added here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsSaleText() {
        return goodsSaleText;
    }

    public void setGoodsSaleText(String goodsSaleText) {
        this.goodsSaleText = goodsSaleText;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getGoodsPriceType() {
        return goodsPriceType;
    }

    public void setGoodsPriceType(String goodsPriceType) {
        this.goodsPriceType = goodsPriceType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Returns null when no tag list was set, so callers that iterate over it must check first.
     */
    public List<String> getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(List<String> goodsTag) {
        this.goodsTag = goodsTag;
    }

    public String getQuanPrice() {
        return quanPrice;
    }

    public void setQuanPrice(String quanPrice) {
        this.quanPrice = quanPrice;
    }

    public String getQuanTime() {
        return quanTime;
    }

    public void setQuanTime(String quanTime) {
        this.quanTime = quanTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getGoodsEndTime() {
        return goodsEndTime;
    }

    public void setGoodsEndTime(String goodsEndTime) {
        this.goodsEndTime = goodsEndTime;
    }

    public String getGoodsQuanText() {
        return goodsQuanText;
    }

    public void setGoodsQuanText(String goodsQuanText) {
        this.goodsQuanText = goodsQuanText;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public void setRebateStr(String rebateStr) {
        this.rebateStr = rebateStr;
    }

    public int getShowUltimateRebate() {
        return showUltimateRebate;
    }

    public void setShowUltimateRebate(int showUltimateRebate) {
        this.showUltimateRebate = showUltimateRebate;
    }

    public String getUltimateRebate() {
        return ultimateRebate;
    }

    public void setUltimateRebate(String ultimateRebate) {
        this.ultimateRebate = ultimateRebate;
    }

    public String getSpecialText() {
        return specialText;
    }

    public void setSpecialText(String specialText) {
        this.specialText = specialText;
    }
}
