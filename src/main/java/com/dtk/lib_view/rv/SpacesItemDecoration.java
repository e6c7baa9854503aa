package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabenor.shoppingguide.util.display.StatusBarUtil;

/**
 * Even space in dp around the cells of a grid; includeEdge also spaces the outer edges.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int spaceDp, boolean includeEdge) {
        this.space = StatusBarUtil.dp2px(spaceDp);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets this on all four sides, so the gap between cells is twice it. For
        // example, 8 dp at density 2 without includeEdge gives 8 px per side and 16 px between
        // cells. Odd sizes lose a pixel to integer division.
        int half = includeEdge ? space : space / 2;
        outRect.set(half, half, half, half);
    }
}
