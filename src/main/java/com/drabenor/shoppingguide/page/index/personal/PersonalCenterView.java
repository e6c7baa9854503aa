/*
 * Declares what a holder of the personal-center screen can reach: the host Activity, the Fragment
 * itself, and each bound widget from the scroll view to the three grids.
 * IndexPersonalCenterFragment implements it by returning its ButterKnife fields, so every widget
 * getter yields null outside the bound view's lifetime.
 */
package com.drabenor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenor.shoppingguide.widget.MyGridView;
import com.drabenor.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface PersonalCenterView {

    /**
     * IndexPersonalCenterFragment answers this with its inherited activity field, not
     * getActivity().
     */
    Activity getHostActivity();

    Fragment getFragment();

    NotifyingScrollView getScrollView();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindView();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindView();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumView();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonthView();

    TextView getEstimateThisMonthView();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    LinearLayout getSkeletonRootLayout();

    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();

}
