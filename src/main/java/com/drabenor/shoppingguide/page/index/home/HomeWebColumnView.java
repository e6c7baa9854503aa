/*
 * Extends GoodsListView with what the web-column presenter reads from its screen: the swipe
 * layout, the web view, the page URL and the host Activity.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabenor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.drabenor.shoppingguide.page.list.view.GoodsListView;

/**
 * 首页网页栏目View接口
 */

public interface HomeWebColumnView extends GoodsListView {
    SwipeToLoadLayout getSwipeLayout();
    ExtendedWebView getWebView();
    String getUrl();
    Activity getHostActivity();
}
