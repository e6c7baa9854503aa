package com.dtk.lib_view.rv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that can be kept from scrolling, for a grid shown at full height inside a page that
 * scrolls.
 */
public class ScrollerGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * The grid's cells changed in number: it lays out again at its new height.
     */
    public void setItemCount(int count) {
        requestLayout();
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is switched off; a horizontal grid still scrolls. The flag is
        // read at each scroll, so changing it needs no relayout.
        return scrollEnabled && super.canScrollVertically();
    }
}
