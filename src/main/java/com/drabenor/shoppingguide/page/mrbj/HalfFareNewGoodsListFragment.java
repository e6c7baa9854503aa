/*
 * Shows one round's goods list and hands the list widgets to GoodsListPresenter, which loads data
 * and fills the recycler. newInstance stores the round, page index and statistics origin in the
 * arguments. inflateView reads them back and derives the statFrom and statKey paths, and onVisible
 * does the same if inflateView has not yet run. Loading starts only once the fragment is both
 * visible and prepared, and the floating-button views come from the host activity's static
 * getters, which may return null.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.model.RushBuyRoundBean;
import com.drabenor.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.drabenor.shoppingguide.page.mrbj.presenter.GoodsListPresenterImpl;
import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;
import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;
import com.drabenor.shoppingguide.util.recycler.SpaceItemDecoration;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HalfFareGoodsListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    private int pageCounter = 0;
    /**
     * Replaced by the argument copy in inflateView; the initial empty bean is only a default.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex;
    private String roundShow;
    String statFrom;
    private String statKey;
    String roundText;

    private GoodsListPresenter presenter;

    /**
     * pageIndex goes in through putSerializable as an Integer, and Bundle.getInt still reads it
     * back because the stored value is an Integer. A null fromStat is read back as empty, because
     * getString with a default returns the default for null.
     */
    public static HalfFareNewGoodsListFragment newInstance(
            RushBuyRoundBean roundBean,
            int pageIndex,
            String fromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayoutManager layoutManager;
    private SkeletonScreen skeletonScreen;

    /**
     * 初始化View
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // The arguments must be set, as newInstance does; a fragment created without them makes
        // this line throw NullPointerException.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        statFrom = EventStatHelper.buildPath(false,
                getArguments().getString("page_from_stat", ""),
                "每日半价栏目页");
        // String concatenation turns a null roundShow into the text "null" instead of throwing.
        roundText = "" + roundShow;
        // statKey extends statFrom with roundText, so each round tab gets its own key.
        statKey = EventStatHelper.buildPath(false, statFrom, roundText);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        initRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // isPrepared must be true before loadData runs, because loadData returns early otherwise.
        // The refresh listener is attached only after the first load is requested.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // If onVisible runs before inflateView has read the arguments, roundShow is still null,
        // and the same derivation is repeated so the event below has its labels.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            statFrom = EventStatHelper.buildPath(false,
                    getArguments().getString("page_from_stat", ""),
                    "每日半价栏目页");
            roundText = "" + roundShow;
            statKey = EventStatHelper.buildPath(false, statFrom, roundText);
        }
        // Any exception from the event call is swallowed, so a statistics failure does not stop
        // the page from showing.
        try {
            EventStatHelper.onEvent(activity.getApplicationContext(),
                    "click", roundText, statFrom, "normal", null);
        } catch (Exception ignored) {
        }
        AnalyticsHelper.trackPage(activity.getApplicationContext(), roundShow + "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void loadData() {
        // Needs all three conditions: visible to the user, views prepared in initView, and the
        // recycler bound. If any is missing this call does nothing, and a later call has to start
        // the load.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            // Position 1 is set on every pass; the else branch then overrides it.
            presenter.setCurrentPosition(1);
            // A null adapter means nothing has been shown yet, so the presenter is initialised and
            // loads with code 70004. Once an adapter exists, only the last visible position is
            // recorded and no reload happens.
            if (recyclerGoodsList.getAdapter() == null) {
                // 第一次加载数据
                if (getActivity() != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                // 不是第一次加载数据
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the HalfFareGoodsListView the presenter calls back.
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void restoreState(@Nullable Bundle savedState) {
        super.restoreState(savedState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * These five getters read HalfFareNewActivity's static fields, so they return null before that
     * activity's initView or after its onDestroy.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return HalfFareNewActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatNum() {
        return HalfFareNewActivity.getLinearFloatNum();
    }

    @Override
    public TextView getTextCurrentNum() {
        return HalfFareNewActivity.getTextCurrentNum();
    }

    @Override
    public TextView getTextTotalNum() {
        return HalfFareNewActivity.getTextTotalNum();
    }

    @Override
    public LinearLayout getLinearToTop() {
        return HalfFareNewActivity.getLinearToTop();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with code 70001, unlike the first load's 70004 and retry's 70002.
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String loadingMessage) {
        // Clearing first keeps an earlier skeleton from staying on screen. The new skeleton covers
        // loadStatusView with the half-fare placeholder layout, without shimmer.
        hideLoading();
        skeletonScreen = Skeleton
                .bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_half_fare)
                .shimmer(false)
                .show();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
        // skeletonScreen stays null until showLoading has run once.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    /**
     * 请求服务器或数据发生错误的时候回调这个方法
     *
     * @param throwable 异常
     */
    @Override
    public void showError(Throwable throwable) {
        hideLoading();
        loadStatusView.showError();
    }

    /**
     * 列表无数据的时候回调这个方法
     */
    @Override
    public void showEmpty() {
        // Hides the skeleton first so it does not cover the empty state.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    /***
     * 设置加载失败视图重试点击监听
     */
    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            // Retry loads with code 70002, not the first-load code 70004 that loadData uses.
            loadStatusView.setRetryClickListener(v -> presenter.loadData(70002));
        }
    }
}
