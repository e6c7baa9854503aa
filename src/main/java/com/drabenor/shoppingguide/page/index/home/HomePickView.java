/*
 * Extends GoodsListView with the accessors a presenter uses on the home picked-goods tab. They
 * cover the tab bar and background, the recycler view with its staggered-grid manager and swipe
 * layout, the find and picked title views, and the host Activity. The parent page's header
 * markers, snap lines, floating ad and button views and category-popup state come through the same
 * interface, so callers need not know which views the tab owns.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabenor.shoppingguide.page.list.view.GoodsListView;

/**
 * 首页新版精选View接口
 */

public interface HomePickView extends GoodsListView {

    LinearLayout getTabBar();

    View getBannerBackground();
    View getNorBackground();
    View getPickFixation1();
    View getPickFixation2();

    View getBackgroundView();

    View getRecyclerContainer();

    View getLineSnapTop();

    View getLineSnapBottom();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryPopOpen();

    LinearLayout getFloatAdContainer();
    RelativeLayout getFloatBtnRelative();
    LinearLayout getFloatBtnNumBase();
    TextView getNumCurrentText();
    TextView getNumTotalText();
    LinearLayout getFloatBtnToTop();
    RelativeLayout getFindTitleLayout();
    TextView getFindTitleText();
    View getFindTitleLine();
    RelativeLayout getPickTitleLayout();
    TextView getPickTitleText();
    View getPickTitleLine();
    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();
}
