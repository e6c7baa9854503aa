/*
 * Binds each goods comment row, loading the avatar image and setting the nick, date and text from
 * the comment entity.
 */
package com.drabenor.shoppingguide.page.comments.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * Comments of a goods item: avatar, nick, date and text.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Comment item) {
        // The avatar loads asynchronously into the recycled image view; the text fields are set
        // straight away.
        ImageLoader.with(mContext).load(item.getAvatar(), (ImageView) helper.getView(R.id.img_comment_avatar));
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_date, item.getDate())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
