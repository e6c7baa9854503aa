/*
 * The contract BrandListPresenterImpl drives for one brand category page: the views it configures,
 * the page's identity and its loading, empty and error states.
 */
package com.drabenor.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * One brand category page as its presenter sees it.
 */
public interface BrandListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    /**
     * Sent as the cid parameter of the brand list request.
     */
    int getPageId();

    String getPageName();

    String getPageParam1();

    String getPageParam2();

    String getFromStat();

    ImageView getBgImage();

    RecyclerView getRecyclerBrandBac();

    /**
     * The presenter stops its refresh indicator after every response, whether it succeeded or
     * failed.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    String getPageUrl();

    /**
     * Skipped by the presenter on pull-to-refresh, where the swipe layout shows progress.
     */
    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable throwable);

    void showEmpty();

    void setRetryListener();
}
