package com.drabenor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;

/**
 * A question of the Q&A list with its answer and answer count, handed in by the list; the tbId
 * argument keeps the goods it belongs to. Uses a plain BasePresenter: nothing is requested.
 */
public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String TB_ID_KEY = "tbID";
    public static String QUESTION_KEY = "question";

    /**
     * Cast in onAttach; attaching to any other activity type throws ClassCastException.
     */
    private GoodsDetailActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbId, GoodsDCommentsResponse.Question question) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbId);
        args.putSerializable(QUESTION_KEY, question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after onDetach so the fragment holds no host reference past that point.
        activity = null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {
        GoodsDCommentsResponse.Question question = (GoodsDCommentsResponse.Question) getArguments().getSerializable(QUESTION_KEY);
        ((TextView) rootView.findViewById(R.id.tv_question)).setText(question.getQuestion());
        ((TextView) rootView.findViewById(R.id.tv_question_answer)).setText(question.getAnswer());
        ((TextView) rootView.findViewById(R.id.tv_question_answer_count)).setText(getString(R.string.question_answer_count, question.getAnswer_count()));
    }
}
