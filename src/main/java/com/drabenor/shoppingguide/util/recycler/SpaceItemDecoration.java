/*
 * Adds the same gap below every item of a RecyclerView, converted once from dp to pixels.
 */
package com.drabenor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.ui.ViewUtils;

/**
 * Space between the rows of a vertical list (list type 10016), in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        space = ViewUtils.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so items get a gap below them and none at the top or
        // sides.
        outRect.bottom = space;
    }
}
