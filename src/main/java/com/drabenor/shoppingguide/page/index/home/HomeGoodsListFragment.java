/*
 * Shows one home category as a two-column grid under a sort bar, with pull-to-refresh and a load
 * status view. The fragment finds its views, holds its arguments and maps view calls onto the
 * layout. HomeGoodsListPresenter, created in initPresenter with this fragment as its view, does
 * the loading. Each trigger starts a load with its own number: 70004 for the first load and for
 * sort changes, 70001 for pull-to-refresh and 70002 for retry.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.index.home.presenter.HomeGoodsListPresenter;
import com.drabenor.shoppingguide.widget.GoodsListOrderByView;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * A home category tab: the category's goods in two columns under a sort bar, more on scroll.
 */
public class HomeGoodsListFragment extends BaseFragment implements HomeGoodsListView {

    /**
     * Argument keys. The values go into the fragment's arguments Bundle, so they are read back
     * through getArguments rather than kept in fields.
     */
    private static final String PAGE_NAME = "page_name";
    private static final String PAGE_ID = "page_id";
    private static final String PAGE_INDEX = "page_index";
    private static final String MAX_PRICE = "max_price";

    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout tabBar;
    private GoodsListOrderByView orderByView;
    private SwipeToLoadLayout swipeLayout;
    private BetterRecyclerView recyclerView;
    private LoadStatusView loadStatusView;

    private GridLayoutManager layoutManager;
    private HomeGoodsListPresenter presenter;

    public static HomeGoodsListFragment newInstance(String pageName, String pageId, int pageIndex) {
        // Without a price limit the max price argument is the empty string, not null, so
        // getMaxPrice returns "" for these pages.
        return newInstance(pageName, pageId, pageIndex, "");
    }

    /**
     * A category page that lists only goods at maxPrice or less.
     */
    public static HomeGoodsListFragment newInstance(String pageName, String pageId, int pageIndex, String maxPrice) {
        Bundle args = new Bundle();
        args.putString(MAX_PRICE, maxPrice);
        args.putString(PAGE_NAME, pageName);
        args.putString(PAGE_ID, pageId);
        args.putInt(PAGE_INDEX, pageIndex);
        HomeGoodsListFragment fragment = new HomeGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_goods_list, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomeGoodsListPresenter(this);
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.relative_goods_list_title);
        titleText = (TextView) rootView.findViewById(R.id.tv_goods_list_title);
        subtitleText = (TextView) rootView.findViewById(R.id.tv_goods_list_subtitle);
        tabBar = (LinearLayout) rootView.findViewById(R.id.linear_goods_list_tab);
        orderByView = (GoodsListOrderByView) rootView.findViewById(R.id.goods_list_order_by);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.load_status_view);
        // Two spans, so the goods sit two to a row.
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Set up here, before any load can start, so a first failure already has a working retry.
        initRetryListener();
        swipeLayout.setOnRefreshListener(() -> presenter.loadData(70001));
        // The chosen sort is not passed on: the lambda ignores it and reloads with the same number
        // as the first load.
        orderByView.setOnOrderChangedListener(sort -> presenter.loadData(70004));
        presenter.prepare();
        // Set last, after the presenter is prepared, so loadData will not start a request before
        // the views are found.
        isPrepared = true;
    }

    @Override
    protected void loadData() {
        // Loads only when all three hold: the page is shown to the user, the views are ready and
        // the presenter reports nothing loaded yet. Showing the tab again after a load does not
        // fetch again.
        if (isVisibleToUser && isPrepared && !presenter.isLoaded()) {
            presenter.loadData(70004);
        }
    }

    @Override
    public String getPageTitle() {
        return getArguments().getString(PAGE_NAME);
    }

    /**
     * The price the page's goods are at most, or empty.
     */
    @Override
    public String getMaxPrice() {
        return getArguments().getString(MAX_PRICE);
    }

    @Override
    public String getPageId() {
        return getArguments().getString(PAGE_ID);
    }

    @Override
    public View getHeaderView() {
        // The header and getTitleLayout return the same title layout.
        return titleLayout;
    }

    @Override
    public View getBackgroundView() {
        // The whole root view serves as the background.
        return rootView;
    }

    @Override
    public LinearLayout getTabBar() {
        // Same view as getTabContainer.
        return tabBar;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderByView;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public LinearLayout getTabContainer() {
        return tabBar;
    }

    @Override
    public TextView getTitleText() {
        return titleText;
    }

    @Override
    public TextView getSubtitleText() {
        return subtitleText;
    }

    /**
     * This page has no footer of its own: the list ends in the adapter's end row.
     */
    @Override
    public LinearLayout getFooterLayout() {
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void showLoading(String msg) {
        // The message is not shown; the status view only switches to its loading state.
        loadStatusView.showLoading();
    }

    @Override
    public void hideLoading() {
        // Ending a load shows the content whether or not goods arrived; showEmpty is the separate
        // call for no goods.
        loadStatusView.showContent();
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable is not shown; the user sees the error state with its retry.
        loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        loadStatusView.showEmpty();
    }

    @Override
    public void initRetryListener() {
        loadStatusView.setRetryClickListener(v -> presenter.loadData(70002));
    }
}
