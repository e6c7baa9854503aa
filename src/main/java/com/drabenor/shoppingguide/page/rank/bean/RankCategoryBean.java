package com.drabenor.shoppingguide.page.rank.bean;

/**
 * A snap-up ranking category: one tab of the snap-up page.
 */
public class RankCategoryBean {

    /**
     * The id and name of one tab. There are no setters, so code can only read them.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
