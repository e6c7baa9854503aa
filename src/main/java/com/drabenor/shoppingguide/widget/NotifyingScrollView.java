/*
 * Passes each scroll position change of the ScrollView to one optional listener, with the old and
 * new offsets.
 */
package com.drabenor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that tells a listener where it scrolled.
 */
public class NotifyingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Holds a single listener: setting another replaces it, and null turns the callback off.
     */
    private OnScrollChangedListener listener;

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            // Offsets are in pixels; y is how far the content is scrolled down.
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
