/*
 * Holds the shop shown on a goods detail as a ShopInfoResponse.Shop, null until setShop is called.
 */
package com.drabenor.shoppingguide.page.detail0715.bean;

import com.dtk.lib_base.entity.ShopInfoResponse;

/**
 * Shop row of the goods detail.
 */
public class GoodsDetailShopBean {

    private ShopInfoResponse.Shop shop;

    public ShopInfoResponse.Shop getShop() {
        return shop;
    }

    public void setShop(ShopInfoResponse.Shop shop) {
        this.shop = shop;
    }
}
