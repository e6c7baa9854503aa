/*
 * Lets the home-tab presenter reach the top bar's widgets, the tab pager and strip, the category
 * popup grid and the float ad. It also lets the presenter call back into the fragment once the tab
 * pages are in place or when the sort area's background needs redrawing.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.drabenor.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The home tab as its presenter sees it.
 */
public interface IndexHomeView {

    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLayout();

    View getPlaceholderView();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyView();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * The presenter checks isAdded on it before using server results, and its child fragment
     * manager holds the tab pages.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryPopGrid();

    LinearLayout getFloatBase();

    LinearLayout getFloatClose();

    SuperDraweeView getFloatContent();

    void refreshSecondaryBackground();

    /**
     * The tab pages are set up.
     */
    void initFragment();
}
