/*
 * Looks up each view the goods detail fragment uses by resource id and stores it in the matching
 * field of the target, then clears all of those fields again on unbind. bind runs through the
 * lookups in a fixed order against the given source. Fields declared as plain View take the found
 * view directly, while typed fields pass through castView, which converts it to the field's type.
 * Every lookup is required, so a layout lacking any of these ids makes bind fail with an error
 * naming the field rather than leaving that field null.
 */
package com.drabenor.shoppingguide.page.detail0715;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app565071.R;

public class GoodsDetailsTbFragment$$ViewBinder<T extends com.drabenor.shoppingguide.page.detail0715.GoodsDetailsTbFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder resolves every id against source, so the same binder works for whichever root the
     * caller passes; the quoted field descriptions appear only in error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so the first missing view stops binding
        // and every field after it in this sequence stays unset.
        view = finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");
        target.view_title_bar_fix = view;
        view = finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
        // castView fails, citing the field description, if the found view is not of the field's
        // declared type; changing this container to another layout class in the layout would break
        // here.
        target.relative_goods_detail_top_base = finder.castView(view, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
        view = finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'");
        target.linearTitleBac = finder.castView(view, R.id.linear_title_bac, "field 'linearTitleBac'");
        view = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
        target.viewTitleCutLine = view;
        view = finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        target.linear_detail_indicator1 = finder.castView(view, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        view = finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        target.tv_detail_indicator1 = finder.castView(view, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        view = finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");
        target.view_detail_indicator1 = view;
        view = finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        target.linear_detail_indicator2 = finder.castView(view, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        view = finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        target.tv_detail_indicator2 = finder.castView(view, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        view = finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");
        target.view_detail_indicator2 = view;
        view = finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        target.linear_detail_indicator3 = finder.castView(view, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        view = finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        target.tv_detail_indicator3 = finder.castView(view, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        view = finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");
        target.view_detail_indicator3 = view;
        // The divider before tab 3 is bound like the tab views themselves; the fragment hides it
        // together with tab 3 when there are no detail pictures.
        view = finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field 'v_detail_indicator3_cut'");
        target.v_detail_indicator3_cut = view;
        view = finder.findRequiredView(source, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
        target.linear_detail_indicator4 = finder.castView(view, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
        view = finder.findRequiredView(source, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
        target.tv_detail_indicator4 = finder.castView(view, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
        view = finder.findRequiredView(source, R.id.view_detail_indicator4, "field 'view_detail_indicator4'");
        target.view_detail_indicator4 = view;
        view = finder.findRequiredView(source, R.id.relative_title_back, "field 'relative_title_back'");
        target.relative_title_back = finder.castView(view, R.id.relative_title_back, "field 'relative_title_back'");
        view = finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
        target.viewTitleLeftBac = view;
        view = finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'");
        target.imageTitleLeft = finder.castView(view, R.id.image_title_left, "field 'imageTitleLeft'");
        view = finder.findRequiredView(source, R.id.relative_title_more, "field 'relative_title_more'");
        target.relative_title_more = finder.castView(view, R.id.relative_title_more, "field 'relative_title_more'");
        view = finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
        target.viewTitleRightBac = view;
        view = finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'");
        target.imageTitleRight = finder.castView(view, R.id.image_title_right, "field 'imageTitleRight'");
        // Recycler
        view = finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        // The field's declared type decides the cast, so the layout must supply that recycler
        // subclass under this id.
        target.recycler_goods_detail = finder.castView(view, R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        //BackTOP
        view = finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
        // Fg
        view = finder.findRequiredView(source, R.id.detail_fg_content, "field 'detailFgContent'");
        // Container that the fragment fills with the comments child fragment and shows or hides as
        // an overlay.
        target.detailFgContent = finder.castView(view, R.id.detail_fg_content, "field 'detailFgContent'");
    }

    @Override
    public void unbind(T target) {
        // Resets each of the 26 fields assigned in bind, so the target holds no views once
        // unbound; setTitleAlpha in the fragment checks linearTitleBac for null, which is the
        // state this leaves.
        target.view_title_bar_fix = null;
        target.relative_goods_detail_top_base = null;
        target.linearTitleBac = null;
        target.viewTitleCutLine = null;
        // linear
        target.linear_detail_indicator1 = null;
        target.tv_detail_indicator1 = null;
        target.view_detail_indicator1 = null;
        target.linear_detail_indicator2 = null;
        target.tv_detail_indicator2 = null;
        target.view_detail_indicator2 = null;
        target.linear_detail_indicator3 = null;
        target.tv_detail_indicator3 = null;
        target.view_detail_indicator3 = null;
        target.v_detail_indicator3_cut = null;
        target.linear_detail_indicator4 = null;
        target.tv_detail_indicator4 = null;
        target.view_detail_indicator4 = null;
        //back
        target.relative_title_back = null;
        target.viewTitleLeftBac = null;
        target.imageTitleLeft = null;
        //more
        target.relative_title_more = null;
        target.viewTitleRightBac = null;
        target.imageTitleRight = null;
        target.recycler_goods_detail = null;
        target.linearFloatBtnToTop = null;
        target.detailFgContent = null;
    }
}
