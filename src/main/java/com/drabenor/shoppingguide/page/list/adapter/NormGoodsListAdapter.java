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
        // A tap on any row opens the goods at that position, whichever constructor is used.
        setOnItemClickListener((adapter, view, position) -> GoodsNavigator.toGoodsDetail(view.getContext(), getItem(position)));
    }

    /**
     * Puts a loaded page in the list: page 1 replaces the rows, a later page adds to them; a page
     * shorter than pageSize ends the list with the endText row. False when page 1 is empty.
     */
    public boolean showPage(int pageNo, List<NormGoodsBean> goods, int pageSize, String endText) {
        // goods must not be null. Page 1 replaces the rows; later pages append and redraw the
        // whole list.
        if (pageNo == 1) {
            setNewData(goods);
        } else {
            getData().addAll(goods);
            notifyDataSetChanged();
        }
        // With pageSize 20, a page of 20 allows more loading. A page of 7 ends the list with
        // endText.
        if (goods.size() < pageSize) {
            loadMoreEnd(endText);
        } else {
            loadMoreComplete();
        }
        // Only an empty page 1 gives false. An empty page 3 still gives true, because earlier rows
        // stay.
        return pageNo > 1 || !goods.isEmpty();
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
