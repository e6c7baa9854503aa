/*
 * Holds one label row of the goods detail as two plain text values, an id and the label, both null
 * until set.
 */
package com.drabenor.shoppingguide.page.detail0715.bean;

/**
 * Label row of the goods detail.
 */
public class GoodsDetailLabelBean {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
