package com.drabenor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.drabenor.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.drabenor.shoppingguide.page.comments.contract.QuestionContract;
import com.drabenor.shoppingguide.page.comments.presenter.QuestionPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品详情页-商品QA页面
 */

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionContract.QuestionView {

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private GoodsQEListAdapter questionAdapter;

    /**
     * Same key string as the other comment fragments; it must match between newInstance and
     * readArguments.
     */
    public static String TB_ID_KEY = "tbID";

    private String tbId;

    /**
     * Needed both for the layout manager context and for item clicks; null after onDetach.
     */
    private GoodsDetailActivity activity;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments(Bundle args) {
        if (args != null) {
            tbId = args.getString(TB_ID_KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast forces the host to be GoodsDetailActivity, otherwise it throws
        // ClassCastException.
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
        activity = null;
    }

    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the comments list layout, so the same three bound ids are required.
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * Reads arguments before the first request; pull-to-refresh and retry request again.
     */
    @Override
    protected void initView(View rootView) {
        readArguments(getArguments());

        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this::requestQuestions);

        load_status_view.setRetryClickListener(v -> requestQuestions());

        questionAdapter = new GoodsQEListAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(questionAdapter);
        // A tapped question opens its detail in the host; activity is null after onDetach, so a late
        // click would throw.
        questionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            activity.onQuestionItemClick(questionAdapter.getItem(position));
        });

        requestQuestions();
    }

    /**
     * Passes the host activity to the presenter; it is null before onAttach and after onDetach.
     */
    private void requestQuestions() {
        ((QuestionPresenter) getPresenter()).loadQuestions(activity, tbId);
    }

    /**
     * Shows the questions, or the empty state when there are none, and stops a pull's spinner.
     */
    @Override
    public void onQuestionsLoaded(GoodsDCommentsResponse commentsResponse) {
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (commentsResponse.getQuestions() != null && !commentsResponse.getQuestions().isEmpty()) {
            questionAdapter.setNewData(commentsResponse.getQuestions());
        } else {
            load_status_view.showEmpty();
        }
    }
}
