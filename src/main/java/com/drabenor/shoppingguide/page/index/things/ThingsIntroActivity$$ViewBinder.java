/*
 * Binds ThingsIntroActivity's intro image and its container, and wires the image to introClick and
 * the skip text to passIntro through debounced listeners. The skip view is found only for its
 * click handler, so no field keeps it and unbind nulls just the two fields.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app565071.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");
        target.imgIntro = finder.castView(view, R.id.img_intross, "field 'imgIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.introClick();
            }
        });

        view = finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'");
        target.layoutIntro = finder.castView(view, R.id.layout_intro, "field 'layoutIntro'");

        // Still required even though no field stores it: a layout without this id makes binding
        // fail.
        view = finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passIntro();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgIntro = null;
        target.layoutIntro = null;
    }
}
