/*
 * Defines what a goods-list fragment supplies to its presenter: the GoodsListView calls plus
 * getters for the list widgets, the round being shown, its statistics key, the floating-button
 * views and the host Activity.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabenor.shoppingguide.model.RushBuyRoundBean;
import com.drabenor.shoppingguide.page.list.view.GoodsListView;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;

public interface HalfFareGoodsListView extends GoodsListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getStatKey();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    /**
     * In HalfFareNewGoodsListFragment these five floating-button getters read
     * HalfFareNewActivity's static fields and can return null.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatNum();

    TextView getTextCurrentNum();

    TextView getTextTotalNum();

    LinearLayout getLinearToTop();

    Activity getHostActivity();

}
