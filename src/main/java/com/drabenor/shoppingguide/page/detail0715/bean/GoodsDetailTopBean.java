/*
 * Groups the top of a goods detail: the picture or video resources, the title, the allowance text
 * and the list of recent buyers. It stores only what is set and passes each list back by
 * reference, so a caller that changes a returned list changes the bean's list too.
 */
package com.drabenor.shoppingguide.page.detail0715.bean;

import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.List;

/**
 * Top section of the goods detail: pictures or video, title, allowance and recent buyers.
 */
public class GoodsDetailTopBean {

    private List<LocalGoodsResourceBean> resourceList;
    private String title;
    private String allowance;
    private List<DetailOthersBuyBean> othersBuyList;

    public List<LocalGoodsResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<LocalGoodsResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public List<DetailOthersBuyBean> getOthersBuyList() {
        return othersBuyList;
    }

    public void setOthersBuyList(List<DetailOthersBuyBean> othersBuyList) {
        this.othersBuyList = othersBuyList;
    }
}
