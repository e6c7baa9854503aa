/*
 * Carries the goods data the share poster page needs, as loaded by GoodsSharePosterActivity. The
 * pictures list seeds the first chosen picture, share_url feeds the QR code, and id, goods_id and
 * quan_price go into the saved-poster record. The fields are read only through getters.
 */
package com.drabenor.shoppingguide.page.detail.bean;

import java.io.Serializable;

import java.util.List;

/**
 * A goods item as its share poster shows it: prices, coupon, platform, title, end time (seconds), pictures and share link.
 */
public class GoodsShareBean implements Serializable {

    private String id;
    private String goods_id;
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    /**
     * A long, unlike the text end time in GoodsDetailNewBean.
     */
    private long goods_end_time;
    /**
     * The first entry becomes the initial poster picture after every load.
     */
    private List<String> pics;
    private String share_url;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * Turned into the QR code on the poster.
     */
    public String getShare_url() {
        return share_url;
    }
}
