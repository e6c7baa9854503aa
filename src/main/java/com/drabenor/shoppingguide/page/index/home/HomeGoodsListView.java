/*
 * Extends GoodsListView with read-only accessors through which a presenter reaches a home
 * goods-list screen. They cover page-level strings such as title, price limit and id, and the
 * views for the header, background, tabs, order-by control, titles and footer. They also expose
 * the grid-managed recycler view inside its swipe layout and the host Activity.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabenor.shoppingguide.page.list.view.GoodsListView;
import com.drabenor.shoppingguide.widget.GoodsListOrderByView;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * 商品列表View接口
 */

public interface HomeGoodsListView extends GoodsListView {

    String getPageTitle();

    String getMaxPrice();

    String getPageId();

    View getHeaderView();

    View getBackgroundView();

    LinearLayout getTabBar();

    GoodsListOrderByView getOrderByView();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getTitleLayout();

    LinearLayout getTabContainer();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFooterLayout();

    Activity getHostActivity();

}
