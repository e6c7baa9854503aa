/*
 * Connects BrandActivity's layout views to its fields. bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. It then
 * gives the share image a click listener that calls target.share(). unbind sets the seven view
 * fields back to null.
 */
package com.drabenor.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app565071.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field in that
        // error. castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
        target.llTitleBar = finder.castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
        target.linear_brand_top_base = finder.castView(view, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'");
        target.img_top_bar = finder.castView(view, R.id.img_top_bar, "field 'img_top_bar'");

        //分享按钮
        view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed
        // on, so a quick double tap starts only one share request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The share image has no field, because it was looked up only
        // to attach its listener.
        target.llTitleBar = null;
        target.linear_left_back = null;
        target.linear_brand_top_base = null;
        target.loadStatusView = null;
        target.tab = null;
        target.tv_title = null;
        target.img_top_bar = null;
    }
}
