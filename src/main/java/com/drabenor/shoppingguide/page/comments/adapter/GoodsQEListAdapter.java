/*
 * Binds each question row with its question, first answer and a localized answer count, and
 * reports taps on the row container as child clicks.
 */
package com.drabenor.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * Questions asked about a goods item, with their first answer; a tap on a row is a child click.
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Question, BaseViewHolder> {

    /**
     * The layout is fixed to item_goods_question for every row.
     */
    public GoodsQEListAdapter(List<GoodsDCommentsResponse.Question> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Question item) {
        // The answer count is a format argument of the question_answer_count string, so the
        // wording comes from the resources.
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_question_answer, item.getAnswer())
                .setText(R.id.tv_question_answer_count, mContext.getString(R.string.question_answer_count, item.getAnswer_count()))
                .addOnClickListener(R.id.linear_question_item);
    }
}
