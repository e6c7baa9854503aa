/*
 * Holds one 9.9-tab response: navigation entries with title, icon, tag and jump, and categories
 * with id and name. Getters return the fields as they are, so either list may be null.
 */
package com.drabenor.shoppingguide.page.index.nine.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * The 9.9 tab: its navigation entries and its categories.
 */
public class NinePageBean {

    private List<Navigation> navigation;
    private List<Category> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * An entry: a gather list when it has a tag, else a jump.
     */
    public static class Navigation {
        private String title;
        private String icon;
        private String tag;
        private JumpBean jump;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public JumpBean getJump() {
            return jump;
        }
    }

    /**
     * A category: its id and name.
     */
    public static class Category {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
