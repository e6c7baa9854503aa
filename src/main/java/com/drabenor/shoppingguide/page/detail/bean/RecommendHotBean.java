package com.drabenor.shoppingguide.page.detail.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * Hot selling goods recommended beside a goods item.
 */
public class RecommendHotBean {

    private List<NormGoodsBean> sales;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<NormGoodsBean> getSales() {
        return sales;
    }
}
