package com.drabenor.shoppingguide.page.brand.bean;

/**
 * A brand category: one tab of the brand page, with its background picture.
 */
public class BrandCategoryBean {

    /**
     * Passed first to BrandCategoryListFragment.newInstance for this category's page.
     */
    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
