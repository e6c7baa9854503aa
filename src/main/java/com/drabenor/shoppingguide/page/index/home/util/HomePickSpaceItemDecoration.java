/*
 * Gives every card the same gap on all four sides.
 */
package com.drabenor.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.ui.ViewUtils;

/**
 * Even gaps around the cards of the two-column pick feed, in dp.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Each side gets half the space, so neighbouring cards add up to the full gap; with
        // spaceDp 5, dividing by 2f keeps 2.5dp rather than 2.
        half = ViewUtils.dp2px(context, spaceDp / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
