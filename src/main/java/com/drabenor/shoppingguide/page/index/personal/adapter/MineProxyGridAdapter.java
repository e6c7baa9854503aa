/*
 * Fills the proxy grid through the quick adapter, reusing the "me" grid cell layout: a picture
 * loaded from each entry's address and its text as the label.
 */
package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * The proxy area's entries (orders, fans, invite, tutorial), picture over label.
 */
public class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

    public MineProxyGridAdapter(List<PersonalTkConfigBean> data) {
        super(R.layout.item_mine_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
        // The label comes from getText, where TkServiceAdapter uses getName for the same bean
        // type.
        ImageLoader.with(mContext).load(item.getPic(), (ImageView) helper.getView(R.id.img_mine_grid_icon));
        helper.setText(R.id.tv_mine_grid_name, item.getText());
    }
}
