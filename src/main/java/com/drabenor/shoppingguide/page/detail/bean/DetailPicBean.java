package com.drabenor.shoppingguide.page.detail.bean;

/**
 * One detail picture of a goods item.
 */
public class DetailPicBean {

    /**
     * The picture address, with the width and height the server sends.
     */
    private String img;
    private int width;
    private int height;

    public String getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
