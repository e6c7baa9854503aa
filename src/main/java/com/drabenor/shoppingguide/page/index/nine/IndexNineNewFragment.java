/*
 * Shows a tabbed index page with IndexNinePresenter doing the loading: a header padded for the
 * status bar, a navigation list, a tab strip over a pager, pull-to-refresh and a group of floating
 * buttons. inflateView builds the root view and finds the swipe, coordinator and app bar views.
 * initView needs those views, so it must run after inflateView; it adds the tab strip, stores the
 * floating button views in static fields, ties refresh to the app bar offset, marks the fragment
 * prepared and calls loadData. The presenter reaches the widgets through the IndexNineView getters
 * and reports load state through the show methods, which drive loadStatusView.
 */
package com.drabenor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexNineNewFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    private IndexNinePresenter presenter;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    public SwipeToLoadLayout swipeLayout;
    private LinearLayout topBaseLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * These fields are static so other code can reach the floating button views through the static
     * getters without a fragment reference. They hold the views of whichever instance last ran
     * initView, and onDestroy resets them to null.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    /**
     * Holds the URL taken from the most recent intent accepted by onNewIntent.
     */
    private String url = "";
    private boolean pendingLoad = false;

    /**
     * Holds the last offset reported by the app bar listener, readable from other code. 0 means
     * the app bar is fully expanded, and negative values mean it has scrolled up.
     */
    public static int verticalOffset = 0;
    /**
     * Stores tag in the argument Bundle under the key "tag", so the value comes back with the
     * fragment's arguments when it is re-created.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Returns false only for the back key. Every other key code, for example KEYCODE_MENU, yields
     * true.
     */
    public boolean consumesKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view hierarchy is gone. Presenter callbacks that arrive
        // later then skip loadStatusView through its null checks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static references, so the static getters return null instead of views
        // belonging to a destroyed fragment.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible, using the inherited
        // activity's application context and an empty page name.
        AnalyticsHelper.trackPage(activity.getApplicationContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, so the view is not added to containerView at
        // this point.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, containerView, false);
        //添加状态栏
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Pads the header by the status bar height, so its content starts below the bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        //Swipe Layout
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // Attaches the retry handler before loading starts, but only if loadStatusView is already
        // bound; otherwise the null check skips it.
        setupRetryListener();
        //添加ViewPage顶部复合标题栏
        View vpTitleBar = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false);
        indicatorBase.addView(vpTitleBar);
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener below turns it on once the app bar reports
        // a non-negative offset.
        swipeLayout.setRefreshEnabled(false);

        //悬浮按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // Allows pull-to-refresh only while the app bar is fully expanded. An offset of 0 enables
        // it, while an offset such as -120 after scrolling up disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before loadData runs, because its guard checks it. loadData also
        // needs isVisibleToUser, so nothing loads here if the fragment is not yet visible.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The type extra and the bean must both be present; an intent missing either one is
        // ignored. When both are there, the bean's URL is kept in url and handed to the presenter,
        // and pendingLoad is false again when the method returns.
        String intentType = intent.getStringExtra(IndexActivity.INTENT_FROM_TYPE);
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra(IndexActivity.INTENT_BEAN);
        if (intentType != null && intentBean != null) {
            url = intentBean.getUrl();
            pendingLoad = true;
            if (pendingLoad) {
                presenter.handleUrl(url);
                pendingLoad = false;
            }
        }
    }

    @Override
    protected void loadData() {
        // Loads only when the fragment is both visible and prepared, and only while the pager
        // still has no adapter. Repeated visibility changes therefore request nothing once the
        // pager has an adapter.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                // Any exception from the presenter call switches the page to its error state
                // instead of propagating.
                showErrorView(e);
            }
        }
    }


    /**
     * ======================================== View ========================================
     */

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getTabFragmentManager() {
        // Uses the child manager, so the tab pages are owned by this fragment rather than by the
        // activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }


    /**
     * ======================================== Refresh & Load ========================================
     */

    @Override
    public void onRefresh() {
        // Hands off to presenter.refresh. Nothing in this class stops the swipe layout's refresh
        // indicator itself.
        presenter.refresh();
    }

    @Override
    public void showEmptyView(String msg) {
        // msg is not displayed. The null check makes calls that arrive after unbind has cleared
        // loadStatusView do nothing.
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoadingView() {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showErrorView(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showContentView() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void setupRetryListener() {
        if (loadStatusView != null) {
            // Retry calls presenter.loadData(70002) directly, with the same argument as the first
            // load, and skips loadData's visibility, prepared and adapter checks. The presenter
            // null check covers a click that comes before initPresenter has run.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }
}
