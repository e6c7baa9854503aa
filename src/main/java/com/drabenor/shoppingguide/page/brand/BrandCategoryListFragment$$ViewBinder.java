package com.drabenor.shoppingguide.page.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class BrandCategoryListFragment$$ViewBinder<T extends BrandCategoryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'");
        t.img_brand_bac = finder.<ImageView>castView(view, R.id.img_brand_bac, "field 'img_brand_bac'");
        view = finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        t.recycler_brand_bac = finder.<RecyclerView>castView(view, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        t.loadStatusView = finder.<LoadStatusView>castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        t.mSwipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'");
        t.recyclerList = finder.<BetterRecyclerView>castView(view, R.id.swipe_target, "field 'recyclerList'");
    }

    @Override
    public void unbind(T t) {
        t.img_brand_bac = null;
        t.recycler_brand_bac = null;
        t.loadStatusView = null;
        t.mSwipeToLoadLayout = null;
        t.recyclerList = null;
    }
}
