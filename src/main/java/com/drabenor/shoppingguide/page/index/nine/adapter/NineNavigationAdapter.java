/*
 * Binds each navigation entry to the item_nine_navigation layout, loading its icon through the
 * image loader and setting its title as text.
 */
package com.drabenor.shoppingguide.page.index.nine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.nine.bean.NinePageBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * The 9.9 tab's navigation entries, icon over title.
 */
public class NineNavigationAdapter extends BaseQuickAdapter<NinePageBean.Navigation, BaseViewHolder> {

    public NineNavigationAdapter(List<NinePageBean.Navigation> data) {
        super(R.layout.item_nine_navigation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NinePageBean.Navigation item) {
        // mContext is the adapter's context, and the icon is loaded into the item's image view.
        ImageLoader.with(mContext).load(item.getIcon(), (ImageView) helper.getView(R.id.img_nine_navigation_icon));
        helper.setText(R.id.tv_nine_navigation_title, item.getTitle());
    }
}
