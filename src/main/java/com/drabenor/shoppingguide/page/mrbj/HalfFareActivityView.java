/*
 * Lists what the half-price presenter needs from its page: going back, the host activity and
 * launch intent, the tab bar with its background layout and pager, and the loading, content, error
 * and empty states.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The half-price page as its presenter sees it.
 */
public interface HalfFareActivityView {

    void goBack();

    BaseFgActivity getActivity();

    Intent getLaunchIntent();

    RelativeLayout getRelativeTabBac();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable e);

    void showEmpty();

    void initRetryListener();
}
