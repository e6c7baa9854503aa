/*
 * Shows one home top-category tab as a two-column staggered goods list inside a pull-to-refresh
 * layout, with a status overlay for error, failure and empty states. newInstance packs the
 * arguments, initView reads them (onVisible reads them again if they are still missing), and
 * loading goes to HomePickPresenter only once the fragment is both prepared and visible. The
 * presenter calls back through HomePickView. It reaches this fragment's bound views and, through
 * static accessors, views owned by IndexHomeNewFragment. Refreshes, pauses and EventBus login
 * events are forwarded to the same presenter.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.drabenor.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.drabenor.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.drabenor.shoppingguide.util.stat.record.event.EventStatUtil;
import com.drabenor.shoppingguide.util.stat.record.event.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页新版精选
 */

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and by initView and
     * onVisible, which read them back.
     */
    private static final String PAGE_NAME = "page_name";
    private static final String PAGE_ID = "page_id";
    private static final String PAGE_INDEX = "page_index";
    private static final String PAGE_FROM_STAT = "page_from_stat";

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    /**
     * Two-span vertical manager created in initView; loadData reads its last visible positions, so
     * it is only valid after initView has run.
     */
    private StaggeredGridLayoutManager layoutManager;
    private HomePickPresenter presenter;
    /**
     * Set in onCreateView only when the host is an IndexActivity; otherwise it stays null and
     * onRefresh skips the host refresh.
     */
    private IndexActivity indexActivity;// 页面Activity
    /**
     * Set only when the parent fragment is an IndexHomeNewFragment; otherwise it stays null and
     * refresh forwarding to the parent is skipped.
     */
    private IndexHomeNewFragment indexHomeFragment;// 页面Fragment
    /**
     * Set true by the first load that passes the visibility check and never cleared in this class.
     */
    private boolean dataRequested = false;
    /**
     * True from onVisible or a load until onInvisible clears it.
     */
    private boolean visibleFlag = false;

    private String pageName;// 首页顶部分类名
    private String pageId;// 首页顶部分类ID
    private int pageIndex;// 首页顶部分类位置
    private String pageFromStat = "";// 统计访问 fromStat

    /**
     * Built in initView, or in onVisible if the arguments had not yet been read, from pageFromStat
     * and the category label with position pageIndex + 1.
     */
    private String pageStat="";// 这个页面的FROMSTAT字段

    /**
     * Packs the category name, id, zero-based position and incoming statistics source into the
     * arguments Bundle, the only way initView and onVisible receive them, so they survive the
     * framework re-creating the fragment.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString(PAGE_NAME, pageName);
        args.putString(PAGE_ID, pageId);
        args.putInt(PAGE_INDEX, pageIndex);
        args.putString(PAGE_FROM_STAT, pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        if (indexActivity != null) {
            indexActivity.onHomeRefresh();
        }
        if (indexHomeFragment != null) {
            indexHomeFragment.startPresenter();
            indexHomeFragment.stopPresenter();
        }
        // The static url is shared by every HomePickPresenterImpl; clearing it here undoes the
        // address onNewIntent stored.
        HomePickPresenterImpl.url = "";
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field from this view through HomePickNewFragment$$ViewBinder; the
        // fields stay null until this call.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, which checks registration first so a double
        // unbind does not throw.
        EventBus.getDefault().register(this);
        // Host and parent are captured only after a type check, so either can stay null when the
        // fragment is hosted elsewhere, and onRefresh tests both.
        FragmentActivity activity = getActivity();
        if (activity instanceof IndexActivity) {
            indexActivity = (IndexActivity) activity;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof IndexHomeNewFragment) {
            indexHomeFragment = (IndexHomeNewFragment) parent;
        }
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }


    @Override
    protected void initView() {
        pageName = getArguments().getString(PAGE_NAME);
        pageId = getArguments().getString(PAGE_ID);
        // A missing index falls back to 1, so the label suffix becomes 2; a missing statistics
        // source falls back to an empty string.
        pageIndex = getArguments().getInt(PAGE_INDEX, 1);
        pageFromStat = getArguments().getString(PAGE_FROM_STAT, "");
        // The label is a fixed prefix plus the one-based position: pageIndex 0 gives suffix 1, and
        // pageIndex 3 gives suffix 4.
        pageStat = EventStatUtil.buildFromStat(false, pageFromStat,
                "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1));

        // 顶部分类统计
        try {
            // Any exception from the statistics call, including a NullPointerException when the
            // host activity is null, is swallowed so setup still reaches the list and loading code
            // below.
            EventStatUtil.onEvent(getHostActivity().getApplicationContext(), "click",
                    "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1), pageFromStat, "normal", null);
        } catch (Exception ex) {
        }

        setRetryListener();

        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change, so
        // its size must come from the parent layout, not from its items.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // isPrepared must be true before loadData, whose guard also needs isVisibleToUser; if the
        // tab is not yet visible, nothing loads here and the request waits for a later loadData
        // call.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.print("HomePickNewFragment----->" + intent);
        LogUtil.print("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra(IndexActivity.INTENT_FROM_TYPE);
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra(IndexActivity.INTENT_BEAN);
        LogUtil.print("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            String url = HomePickPresenterImpl.url = intentDataBean.getUrl();
            presenter.loadUrl(url);
        }
    }

    /**
     * Main-thread EventBus subscriber for LoginPoster that depends on the registration made in
     * onCreateView; it does nothing while the presenter has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        if (presenter != null) {
            presenter.onLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all bound fields to null, which is why the status callbacks below check
        // loadStatusView before use.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    /**
     * 用户可见状态
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.print("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + visibleFlag + "_" + dataRequested);
        // Without the base class's activity, visibility is not recorded and no statistics are
        // sent.
        if (activity != null) {
            visibleFlag = true;
            // pageId is still null when onVisible runs before initView has read the arguments, so
            // they are read here the same way with the same defaults.
            if (pageId == null) {
                pageName = getArguments().getString(PAGE_NAME);
                pageId = getArguments().getString(PAGE_ID);
                pageIndex = getArguments().getInt(PAGE_INDEX, 1);
                pageFromStat = getArguments().getString(PAGE_FROM_STAT, "");
                pageStat = EventStatUtil.buildFromStat(false, pageFromStat,
                        "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1));
            }

            // Android顶部分类 页面统计
            EventStatUtil.onEvent(activity.getApplicationContext(),
                    "click", "\u9996\u9875\u9876\u90e8\u5206\u7c7b" + (pageIndex + 1),
                    pageFromStat, "normal", null);
            // The category event and a page visit under pageName are recorded again every time the
            // tab becomes visible.
            PageStatUtil.recordPage(activity.getApplicationContext(), pageName);
        }
    }

    /**
     * 用户不可见状态
     */
    @Override
    protected void onInvisible() {
        LogUtil.print("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + visibleFlag + "_" + dataRequested);
        super.onInvisible();
        visibleFlag = false;
    }

    @Override
    protected void loadData() {
        // Same guard as initView's first call: nothing happens until the fragment is both visible
        // and prepared.
        if (isVisibleToUser && isPrepared) {
            // Position 1 is reported on every load, and the real last visible position replaces it
            // below once an adapter exists.
            presenter.updateVisiblePosition(1);
            dataRequested = true;
            visibleFlag = true;

            // No adapter means no data has been shown yet, so the presenter prepares and makes the
            // first request with code 70004; otherwise only the visible position is updated.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.prepare();
                presenter.loadData(70004);
            } else {
                // The array length matches the span count of 2 set in initView. Index 1 holds the
                // last visible item of the second span, so positions {11, 12} report 12.
                int[] positions = layoutManager.findLastVisibleItemPositions(new int[2]);// 获取当前显示数据的位置
                presenter.updateVisiblePosition(positions[1]);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * These background, marker and snap-line views come from static accessors on
     * IndexHomeNewFragment, so they return the parent's views rather than views from this
     * fragment's layout.
     */
    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getPickFixation1() {
        return IndexHomeNewFragment.getPickFixation1();
    }

    @Override
    public View getPickFixation2() {
        return IndexHomeNewFragment.getPickFixation2();
    }

    @Override
    public View getBackgroundView() {
        return vHomePickBac;
    }

    /**
     * Container and list are the same RecyclerView: both this accessor and getRecyclerView return
     * recyclerNewsArrival.
     */
    @Override
    public View getRecyclerContainer() {
        return recyclerNewsArrival;
    }

    @Override
    public View getLineSnapTop() {
        return IndexHomeNewFragment.getLineSnapTop();
    }

    @Override
    public View getLineSnapBottom() {
        return IndexHomeNewFragment.getLineSnapBottom();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Reads a static flag on IndexHomeNewFragment, which has one value shared by every
        // instance of this tab.
        return IndexHomeNewFragment.isCategoryPopOpen;
    }

    /**
     * The floating ad, float-button and counter views are also the parent's, reached through its
     * static accessors.
     */
    @Override
    public LinearLayout getFloatAdContainer() {
        return IndexHomeNewFragment.getFloatAdContainer();
    }

    @Override
    public RelativeLayout getFloatBtnRelative() {
        return IndexHomeNewFragment.getFloatBtnRelative();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexHomeNewFragment.getFloatBtnNumBase();
    }

    @Override
    public TextView getNumCurrentText() {
        return IndexHomeNewFragment.getNumCurrentText();
    }

    @Override
    public TextView getNumTotalText() {
        return IndexHomeNewFragment.getNumTotalText();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickTitleLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.hide();
        }
    }

    @Override
    public void onLoadFailed(Throwable e) {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showLoadFailed();
        }
    }

    @Override
    public void showEmptyView() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                presenter.loadData(70004);
            });
        }
    }

}
