/*
 * Serializable, getter-only goods entry, so a single item or a list of them can pass through an
 * Intent or Bundle. Every field is a String, including prices and the sales count. Values are
 * shown as sent, and comparing or adding prices needs parsing. id and goods_id are separate
 * fields.
 */
package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/**
 * One goods item of a list.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    private String goods_id;
    private String title;
    private String image;
    private String price;
    private String original_price;
    private String quan_price;
    private String sell_num;
    private String url;
    private String details;
    private String video_url;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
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

    public String getSell_num() {
        return sell_num;
    }

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }

    public String getVideo_url() {
        return video_url;
    }
}
