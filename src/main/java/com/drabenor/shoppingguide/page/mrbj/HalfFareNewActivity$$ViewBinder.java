/*
 * Wires HalfFareNewActivity to its layout. bind looks up each required view by id in source and
 * casts it into the matching field of target. It also makes the share icon call target.share()
 * through a debouncing click listener, and unbind nulls the same fields again. findRequiredView
 * fails when an id is absent, so the activity's layout must contain every id used here.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app565071.R;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'");
    target.imgTitle = finder.castView(view, R.id.img_title, "field 'imgTitle'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.linear_top_bac, "field 'linear_top_bac'");
    target.linear_top_bac = finder.castView(view, R.id.linear_top_bac, "field 'linear_top_bac'");
    view = finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.tab, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The share view is only given a listener, not stored in a field. The debouncing listener
    // drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * Clears each bound field so the activity no longer holds its views; the click listener on the
   * share view is left in place.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgTitle = null;
    target.linearLeftBack = null;
    target.linear_top_bac = null;
    target.indicatorBase = null;
    target.relativeTabBac = null;
    target.loadStatusView = null;
    target.viewpager = null;
  }
}
