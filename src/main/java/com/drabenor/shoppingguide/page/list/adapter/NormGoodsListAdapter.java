package com.drabenor.shoppingguide.page.list.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * Goods rows: picture, title, price, original price, coupon and sales; a tap opens the goods.
 */
public class NormGoodsListAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public NormGoodsListAdapter(List<NormGoodsBean> data) {
        this(R.layout.item_norm_goods, data);
    }

    public NormGoodsListAdapter(int layoutResId, List<NormGoodsBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> GoodsNavigator.toGoodsDetail(view.getContext(), getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        ImageLoader.with(mContext).load(item.getImage(), (ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_price, "¥" + item.getPrice())
                .setText(R.id.tv_goods_original_price, TextUtils.isEmpty(item.getOriginal_price()) ? "" : "¥" + item.getOriginal_price())
                .setText(R.id.tv_goods_coupon, mContext.getString(R.string.goods_coupon, item.getQuan_price()))
                .setGone(R.id.tv_goods_coupon, StringUtils.toDouble(item.getQuan_price()) > 0)
                .setText(R.id.tv_goods_sales, mContext.getString(R.string.goods_sales, item.getSell_num()));
    }
}
