/*
 * Holds the hot-sale recommendation list for a goods detail as NormGoodsBean items, handed back as
 * the same list that was set.
 */
package com.drabenor.shoppingguide.page.detail0715.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * Recommended hot sales of the goods detail.
 */
public class GoodsDetailRecommendBean {

    private List<NormGoodsBean> sales;

    public List<NormGoodsBean> getSales() {
        return sales;
    }

    public void setSales(List<NormGoodsBean> sales) {
        this.sales = sales;
    }
}
