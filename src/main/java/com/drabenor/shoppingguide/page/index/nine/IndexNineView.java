/*
 * Gives a 9.9-tab presenter its host activity, a fragment manager, the navigation list, app bar,
 * indicator area, swipe layout, tab strip and pager. It also provides the switches between the
 * empty, loading, error and content states, plus a retry hook.
 */
package com.drabenor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The 9.9 tab as its presenter sees it.
 */
public interface IndexNineView {

    Activity getHostActivity();

    FragmentManager getTabFragmentManager();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    void showEmptyView(String msg);

    void showLoadingView();

    void showErrorView(Throwable e);

    void showContentView();

    void setupRetryListener();

    /**
     * The navigation and the category pages are set up.
     */
    void onInitComplete();
}
