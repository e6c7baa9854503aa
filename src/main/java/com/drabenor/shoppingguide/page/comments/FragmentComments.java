/*
 * Shows the comments of one goods item inside GoodsDetailActivity, with a header of keyword tags
 * that can switch between a short view and a full view. initView reads the tbId argument and wires
 * pull-to-refresh and retry to requestComments. It then builds the header and list and makes the
 * first request through CommentsPresenter. The presenter answers through onCommentsLoaded, which
 * stops the refresh spinner, adds or drops the tag header depending on keywords, and shows either
 * the comments or the empty state. The expanded flag, toggled by the arrow button, decides which
 * of the two tag lists is visible.
 */
package com.drabenor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.drabenor.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.drabenor.shoppingguide.page.comments.contract.CommentsContract;
import com.drabenor.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.drabenor.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.drabenor.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * 商品详情评论页面
 */
public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {
    /**
     * Bundle key under which newInstance stores the goods id and readArguments reads it back.
     */
    public static String TB_ID_KEY = "tbID";

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String tbId;

    private GoodsCommentsAdapter commentsAdapter;

    private AppCompatImageButton arrowButton;
    /**
     * false shows only the single-line tag list with a down arrow; true shows the full tag list
     * with an up arrow.
     */
    private boolean expanded = false;
    private RecyclerView singleLineRecycler, commentsRecycler;
    private CommentsTagFlexBoxAdapter tagAdapter;

    /**
     * Set by either onAttach overload through a cast, so a host that is not GoodsDetailActivity
     * throws ClassCastException; null after onDetach.
     */
    private GoodsDetailActivity activity;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId) {
        FragmentComments fragment = new FragmentComments();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbId);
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
        // Drops the host reference once onDetach runs; callbacks arriving after this would see a null
        // activity.
        activity = null;
    }

    /**
     * With no arguments tbId stays null and is sent to the presenter as null.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            tbId = args.getString(TB_ID_KEY);
        }
    }

    @Override
    protected void initView(View rootView) {
        // Must come before requestComments below, which sends tbId.
        readArguments(getArguments());

        load_status_view.showLoading();
        // Only pull-to-refresh is wired; the whole comment list arrives in one response.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this::requestComments);

        load_status_view.setRetryClickListener(v -> requestComments());

        commentsAdapter = new GoodsCommentsAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        initHeaderView();

        swipeTarget.setAdapter(commentsAdapter);

        requestComments();
    }

    private void initHeaderView() {
        // Inflated with a null parent, so the layout params on the header root in the XML are not
        // applied.
        View headerView = LayoutInflater.from(activity).inflate(R.layout
                .header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        // The load-more callback is empty, so reaching the end fetches nothing; onCommentsLoaded
        // ends load-more as soon as data arrives.
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);
        singleLineRecycler = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateToggleState();
        });
        // Applies the current expanded value to the new views, which matters when onCommentsLoaded
        // rebuilds the header after a refresh.
        updateToggleState();
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(FlexDirection.ROW);
        singleLineLayoutManager.setFlexWrap(FlexWrap.WRAP);
        singleLineLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        MyFlexboxLayoutManager commentsLayoutManager = new MyFlexboxLayoutManager(activity);
        commentsLayoutManager.setFlexDirection(FlexDirection.ROW);
        commentsLayoutManager.setFlexWrap(FlexWrap.WRAP);
        commentsLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        commentsRecycler.setLayoutManager(commentsLayoutManager);
        singleLineRecycler.setLayoutManager(singleLineLayoutManager);
        // One adapter serves both tag lists, so a single setNewData fills the collapsed view and
        // the expanded view alike.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }

    private void requestComments() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void onCommentsLoaded(GoodsDCommentsResponse commentsResponse) {
        // Content is shown first; the comments check below may switch it to the empty state.
        load_status_view.showContent();

        if (swipeToLoadLayout.isRefreshing()) {
            //当前处于刷新状态
            swipeToLoadLayout.setRefreshing(false);
        }

        // Example: suppose an earlier response had no keywords and a refresh now returns some. The
        // refresh finds zero headers, so a new header and a new tag adapter are built before the
        // tags are set.
        if (commentsResponse.getKeywords() != null && !commentsResponse.getKeywords().isEmpty()) {
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderView();
            }
            tagAdapter.setNewData(commentsResponse.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        // With no comments the empty state covers the list, and the adapter keeps whatever list it
        // showed before.
        if (commentsResponse.getComments() != null && !commentsResponse.getComments().isEmpty()) {
            commentsAdapter.setNewData(commentsResponse.getComments());
            // Ends load-more at once, since all comments came in this response.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            //空页面
            load_status_view.showEmpty();
        }
    }

    private void updateToggleState() {
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
