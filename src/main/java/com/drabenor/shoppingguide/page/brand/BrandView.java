/*
 * The contract BrandActivityPresenter drives: the host activity and the title, top image, tab
 * strip and pager it fills once the categories load.
 */
package com.drabenor.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The brand page as its presenter sees it.
 */
public interface BrandView {

    void exit();

    /**
     * Supplies the request signing context, the intent_title extra and the fragment manager for
     * the pager.
     */
    BaseFgActivity getActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable throwable);

    void showEmpty();

    void setRetryListener();
}
