/*
 * Binds each brand row, showing its logo, name and description. It rebuilds a horizontal strip
 * with one inflated view per goods item, each showing image, title and yuan-prefixed price, and a
 * tap opens that goods item's detail page through GoodsNavigator.
 */
package com.drabenor.shoppingguide.page.brand.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.brand.bean.BrandBean;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * Brands with a row of their goods; a goods tap opens it.
 */
public class BrandListAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

    public BrandListAdapter(List<BrandBean> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        ImageLoader.with(mContext).load(item.getBrand_logo(), (ImageView) helper.getView(R.id.img_brand_logo));
        helper.setText(R.id.tv_brand_name, item.getBrand_name())
                .setText(R.id.tv_brand_desc, item.getBrand_desc());
        LinearLayout goodsRow = helper.getView(R.id.linear_brand_goods);
        // Row views are recycled between brands, so the old goods views must be cleared first, or
        // a reused row would keep the previous brand's goods.
        goodsRow.removeAllViews();
        // A brand with null goods keeps an empty strip, because the strip was already cleared
        // above.
        if (item.getGoods() == null) {
            return;
        }
        for (final NormGoodsBean goods : item.getGoods()) {
            // Inflated with the row as parent but not attached (false), so the layout params
            // apply; the view is added explicitly at the end of the loop.
            View goodsView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_recommend_goods, goodsRow, false);
            ImageLoader.with(mContext).load(goods.getImage(), (ImageView) goodsView.findViewById(R.id.img_recommend_goods));
            ((TextView) goodsView.findViewById(R.id.tv_recommend_goods_title)).setText(goods.getTitle());
            ((TextView) goodsView.findViewById(R.id.tv_recommend_goods_price)).setText("¥" + goods.getPrice());
            // Captures this iteration's goods, so each view opens its own item.
            goodsView.setOnClickListener(v -> GoodsNavigator.toGoodsDetail(v.getContext(), goods));
            goodsRow.addView(goodsView);
        }
    }
}
