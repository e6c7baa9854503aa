/*
 * Fills HalfFareNewGoodsListFragment's three view fields from source: the load-status view, the
 * swipe-to-load container, and the recycler list under the swipe_target id. Each id must exist in
 * the layout, and unbind nulls all three fields.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app565071.R;

public class HalfFareNewGoodsListFragment$$ViewBinder<T extends HalfFareNewGoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  /**
   * Drops the fragment's references to the three views; code that touches them after this sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.loadStatusView = null;
    target.mSwipeToLoadLayout = null;
    target.recyclerGoodsList = null;
  }
}
