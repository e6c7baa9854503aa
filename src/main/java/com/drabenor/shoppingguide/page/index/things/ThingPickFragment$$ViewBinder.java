/*
 * Copies the views of ThingPickFragment's layout into its fields and hooks two of them to click
 * methods, then clears those fields again. bind finds each id under source with findRequiredView,
 * which fails if the id is absent. It casts the view to the field type with castView and assigns
 * it on target; the quoted text names the field or method for that failure message. unbind nulls
 * all twelve fields that bind set.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app565071.R;

public class ThingPickFragment$$ViewBinder<T extends ThingPickFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find overwrites it, so a view's click
        // listener has to be attached before the next find.
        View view;
        view = finder.findRequiredView(source, R.id.sub_viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.sub_viewpager, "field 'viewpager'");

        view = finder.findRequiredView(source, R.id.sub_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.sub_indicator, "field 'magicIndicator'");

        view = finder.findRequiredView(source, R.id.pop_line, "field 'pop_line'");
        // pop_line is declared as a plain View, so the found view is stored without castView.
        target.pop_line = view;

        // This single view supplies both a field and a click method, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.img_arrrow_choise, "field 'img_arrow' and method 'showPopw'");
        target.img_arrow = finder.castView(view, R.id.img_arrrow_choise, "field 'img_arrow'");
        // The debounced listener drops a second click that arrives while one is still being
        // handled, so a fast double tap calls showPopw once. The anonymous class captures target,
        // so the view refers to the fragment while this listener is set.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopw();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = finder.castView(view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");

        view = finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = finder.castView(view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");

        view = finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = finder.castView(view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");

        view = finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");

        view = finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = finder.castView(view, R.id.relative_float_btn, "field 'relativeFloatBtn'");

        view = finder.findRequiredView(source, R.id.img_pop_arrrow_choise, "field 'imgPopArrrowChoise' and method 'dissmissChoise'");
        target.imgPopArrrowChoise = finder.castView(view, R.id.img_pop_arrrow_choise, "field 'imgPopArrrowChoise'");
        // Same pattern for the arrow inside the popup, whose click runs dissmissChoise to hide the
        // popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dissmissChoise();
            }
        });

        view = finder.findRequiredView(source, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");
        target.user_pop_choice_things_category = finder.castView(view, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");

        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    }

    /**
     * Only fields are cleared; the two click listeners stay on their views and still hold target
     * until those views are released.
     */
    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.magicIndicator = null;
        target.pop_line = null;
        target.img_arrow = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnNum = null;
        target.linearFloatBtnToTop = null;
        target.relativeFloatBtn = null;
        target.imgPopArrrowChoise = null;
        target.user_pop_choice_things_category = null;
        target.recycleView = null;
    }
}
