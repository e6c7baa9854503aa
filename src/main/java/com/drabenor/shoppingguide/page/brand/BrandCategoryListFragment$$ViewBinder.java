/*
 * Binds BrandCategoryListFragment's five view fields by resource id from the source view, throwing
 * if any is missing, and unbind sets all five back to null.
 */
package com.drabenor.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app565071.R;

public class BrandCategoryListFragment$$ViewBinder<T extends BrandCategoryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'");
        target.img_brand_bac = finder.castView(view, R.id.img_brand_bac, "field 'img_brand_bac'");
        view = finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        target.recycler_brand_bac = finder.castView(view, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The recycler is bound under the swipe_target id, the view that the swipe-to-load layout
        // treats as its refresh target.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'");
        target.recyclerList = finder.castView(view, R.id.swipe_target, "field 'recyclerList'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fragment's null checks on loadStatusView decide whether the state
        // methods touch it.
        target.img_brand_bac = null;
        target.recycler_brand_bac = null;
        target.loadStatusView = null;
        target.mSwipeToLoadLayout = null;
        target.recyclerList = null;
    }
}
