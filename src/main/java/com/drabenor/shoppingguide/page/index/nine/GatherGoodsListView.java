/*
 * Gives the gather-goods presenter its activity, a disposable group for its requests, the goods
 * list, the page intent carrying the tag, the swipe layout and float buttons, and the switches
 * between the empty, loading, error and content states.
 */
package com.drabenor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The gathered goods page as its presenter sees it.
 */
public interface GatherGoodsListView {

    Activity getActivity();

    /**
     * Every load is added here.
     */
    CompositeDisposable getDisposables();

    RecyclerView getRecyclerGoodsList();

    Intent getPageIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    void showEmptyView(String msg);

    void showLoadingView();

    void showErrorView(Throwable e);

    void showContentView();

    void setupRetryListener();

    void onInitComplete();
}
