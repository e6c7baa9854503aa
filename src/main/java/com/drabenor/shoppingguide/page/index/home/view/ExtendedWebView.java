package com.drabenor.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of a home column; it reports to a pull-to-refresh parent that it can scroll up while
 * its page is not at the top.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction is up: while scrollY is above 0 the parent's pull to refresh stays
        // off. Down keeps WebView's own check.
        return direction < 0 ? getScrollY() > 0 : super.canScrollVertically(direction);
    }
}
