/*
 * Wraps the list of detail pictures for one goods detail; the getter hands back the same list
 * object that was set, without copying it.
 */
package com.drabenor.shoppingguide.page.detail0715.bean;

import com.drabenor.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.List;

/**
 * Detail pictures section of the goods detail.
 */
public class GoodsDetailPicSection {

    private List<DetailPicBean> picList;

    public List<DetailPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<DetailPicBean> picList) {
        this.picList = picList;
    }
}
