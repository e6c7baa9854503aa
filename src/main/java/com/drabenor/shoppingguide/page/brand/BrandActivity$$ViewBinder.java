package com.drabenor.shoppingguide.page.brand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
        t.llTitleBar = finder.<LinearLayout>castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        t.linear_left_back = finder.<LinearLayout>castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
        t.linear_brand_top_base = finder.<LinearLayout>castView(view, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
        t.loadStatusView = finder.<LoadStatusView>castView(view, R.id.load_status_view, "field 'loadStatusView'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        t.tab = finder.<FrameLayout>castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        t.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'");
        t.img_top_bar = finder.<ImageView>castView(view, R.id.img_top_bar, "field 'img_top_bar'");

        //分享按钮
        view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.share();
            }
        });
    }

    @Override
    public void unbind(T t) {
        t.llTitleBar = null;
        t.linear_left_back = null;
        t.linear_brand_top_base = null;
        t.loadStatusView = null;
        t.tab = null;
        t.tv_title = null;
        t.img_top_bar = null;
    }
}
