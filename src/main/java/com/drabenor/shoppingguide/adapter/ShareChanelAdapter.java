/*
 * Binds each share channel row to the item_pop_share layout, using the entity's pid as the icon's
 * drawable resource and its label as the text.
 */
package com.drabenor.shoppingguide.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * The share channels of a goods item, icon over label.
 */
public class ShareChanelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChanelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_pop_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        // The pid is passed to setImageResource, so it must be a valid drawable resource id, or
        // the icon cannot be set.
        helper.setImageResource(R.id.img_pop_share_icon, item.getPid())
                .setText(R.id.tv_pop_share_name, item.getLabel());
    }
}
