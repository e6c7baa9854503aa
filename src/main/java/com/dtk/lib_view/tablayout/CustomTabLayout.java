/*
 * setViewPager rebuilds one title TextView per entry of titles and adds a page listener to the
 * pager; both a tap and a page change end in select(). select() colours and sizes every tab, then
 * scrolls the row so that the chosen tab sits scrollOffset pixels from the left edge. Sizes set by
 * setTabTextSize take effect at the next select, so set them before setViewPager.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.ui.ViewUtils;

/**
 * Scrolling row of tab titles over a ViewPager: a tap selects that page, the selected title
 * follows the pager in the theme colour and its own size, scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The only child of this scroll view, so its child index matches the page position used by
     * select().
     */
    private final LinearLayout tabs;
    private float textSize = 14;
    private float selectedTextSize = 16;
    /**
     * Pixel value, unlike the text sizes, which are in sp.
     */
    private int scrollOffset = 40;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setTextSizes(float textSize, float selectedTextSize) {
        setTabTextSize(textSize, selectedTextSize);
    }

    /**
     * Distance in pixels the selected tab keeps from the left edge when the row scrolls; the
     * first tab always shows the row's start.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(final ViewPager pager, String[] titles) {
        // Old tabs are removed first, so calling setViewPager again replaces the titles instead of
        // appending to them.
        tabs.removeAllViews();
        // 12dp of horizontal padding on each side of every title.
        int padding = ViewUtils.dp2px(getContext(), 12);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Only the page changes here; the pager's onPageSelected then calls select().
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected does not fire for the page already current, so that page is selected here
        // by hand.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_theme : R.color.color_big_title));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
        }
        // Skips the scroll when the pager has more pages than there are titles.
        if (position < tabs.getChildCount()) {
            // For example, a tab whose left edge is at 300px with an offset of 40 scrolls to 260;
            // the first tab always scrolls to 0, and HorizontalScrollView clamps values outside
            // the row's range.
            smoothScrollTo(position == 0 ? 0 : tabs.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    }
}
