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
     * Needed both for the layout manager context and for item clicks; null after N_.
     */
    private GoodsDetailsCommentsActivity activity;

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
        // The cast forces the host to be GoodsDetailsCommentsActivity, otherwise it throws
        // ClassCastException.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void N_() {
        super.N_();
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
     * No request is made here; requestQuestions runs only on pull-to-refresh or retry, so the
     * loading state stays until the user acts.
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
        // Any child click forwards to the host no matter the position; activity is null after N_,
        // so a late click would throw.
        questionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            activity.onQuestionItemClick();
        });
    }

    /**
     * Passes the host activity to the presenter; it is null before onAttach and after N_.
     */
    private void requestQuestions() {
        ((QuestionPresenter) getPresenter()).loadQuestions(activity, tbId);
    }

    /**
     * Ignores the response, so the loading view and refresh spinner are never reset here.
     */
    @Override
    public void onQuestionsLoaded(GoodsDCommentsResponse commentsResponse) {

    }
}
