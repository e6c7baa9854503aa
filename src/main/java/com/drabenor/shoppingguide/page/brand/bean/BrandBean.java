/*
 * A brand as the server sends it. The underscore names follow the response keys, and there are no
 * setters, so the fields are filled by deserialization.
 */
package com.drabenor.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * A brand with its goods.
 */
public class BrandBean {

    private String brand_name;
    private String brand_logo;
    private String brand_desc;
    /**
     * May be null; BrandListAdapter then leaves the goods strip empty.
     */
    private List<NormGoodsBean> goods;

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }
}
