package com.drabenor.shoppingguide.widget.popshare.bean;

/**
 * One share channel of a share panel: name, icon and the type number it reports.
 */
public class PopShareBean {

    private String itemName;
    /**
     * The number a tap reports back. SharePopupHelper reads it as a MEDIA index, or as its copy
     * type 4.
     */
    private int itemType;
    private int itemIcon;
    private int isVisible;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
