/*
 * Horizontal bar of three equal-width text options that keeps one sort code and tells a listener
 * when the code changes. The click handlers set up in the constructor map taps to codes. select
 * recolours the options, relabels the price option with its direction and calls the listener.
 */
package com.drabenor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

/**
 * Sort bar of a goods list: default order, by sales, by price (a second tap reverses it).
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * Codes 0 and 1 match the index of their option; both price codes belong to option 2.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_SALES = 1;
    public static final int SORT_PRICE_UP = 2;
    public static final int SORT_PRICE_DOWN = 3;

    public interface OnOrderChangedListener {
        void onOrderChanged(int sort);
    }

    private static final int[] LABELS = {R.string.sort_default, R.string.sort_sales, R.string.sort_price};

    private int sort = SORT_DEFAULT;
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setGravity(Gravity.CENTER);
            option.setText(LABELS[i]);
            // The price option toggles: from PRICE_UP it goes to PRICE_DOWN, and from any other
            // code to PRICE_UP; the other options pass their own index.
            option.setOnClickListener(v -> select(index == 2 && sort == SORT_PRICE_UP ? SORT_PRICE_DOWN
                    : index == 2 ? SORT_PRICE_UP : index));
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // This runs before any listener can be set, and sort is already SORT_DEFAULT, so it only
        // paints the first state.
        select(SORT_DEFAULT);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public int getSort() {
        return sort;
    }

    private void select(int newSort) {
        boolean changed = newSort != sort;
        sort = newSort;
        for (int i = 0; i < getChildCount(); i++) {
            // Math.min folds PRICE_DOWN (3) onto option 2.
            boolean selected = i == Math.min(sort, 2);
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(selected ? R.color.color_theme : R.color.color_big_title));
        }
        ((TextView) getChildAt(2)).setText(sort == SORT_PRICE_DOWN ? R.string.sort_price_down
                : sort == SORT_PRICE_UP ? R.string.sort_price_up : R.string.sort_price);
        // Tapping the default or sales option when it is already selected arrives here unchanged,
        // so no callback fires.
        if (changed && listener != null) {
            listener.onOrderChanged(sort);
        }
    }
}
