package com.drabenor.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * The brand page: its top picture and its categories.
 */
public class BrandPageBean {

    private String top_img;
    /**
     * Null or empty makes the brand page show its empty state.
     */
    private List<BrandCategoryBean> categories;

    public String getTop_img() {
        return top_img;
    }

    public List<BrandCategoryBean> getCategories() {
        return categories;
    }
}
