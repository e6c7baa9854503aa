/*
 * Shows each comment keyword as its word followed by its count in brackets.
 */
package com.drabenor.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * Keyword tags of the comments, "word(count)".
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Keyword, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<GoodsDCommentsResponse.Keyword> data) {
        super(R.layout.item_comment_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Keyword item) {
        // Word "fit" with count 12 is shown as "fit(12)".
        helper.setText(R.id.tv_comment_tag, item.getWord() + "(" + item.getCount() + ")");
    }
}
