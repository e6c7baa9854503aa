/*
 * Draws a row of indicator dots for a ViewPager and highlights the dot of the selected page. The
 * constructor creates one View per adapter page inside the given LinearLayout, and onPageSelected
 * then resizes and recolours every dot. Only the page-selected callback does any work. The
 * constructor does not register the object with the pager, so the caller must add it as a
 * page-change listener.
 */
package com.drabenor.shoppingguide.page.detail.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabenor.shoppingguide.util.display.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    private Context           context;
    private ViewPager         viewPager;
    private LinearLayout      container;
    /**
     * Fixed at construction from the adapter's count; later changes to the adapter add or remove
     * no dots.
     */
    private int               dotCount;
    private List<View>        dotViews = new ArrayList<>();
    private int               drawableNormal;
    private int               drawableSelected;

    public DetailPagerIndicator(Context context, ViewPager viewPager, LinearLayout viewGroup, int drawableNormal, int drawableSelected) {
        super();
        this.context = context;
        this.viewPager = viewPager;
        this.container = viewGroup;
        this.drawableNormal = drawableNormal;
        this.drawableSelected = drawableSelected;

        // The pager must already have an adapter, because getAdapter() returns null otherwise and
        // this line would throw.
        dotCount = this.viewPager.getAdapter().getCount();
        for (int i = 0; i < dotCount; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = StatusBarUtil.dp2px(2.5);
            params.rightMargin = StatusBarUtil.dp2px(2.5);

            // The first dot starts as selected, a 15 by 5 dp wide dot versus 5 by 5 dp for the
            // others, each with 2.5 dp margins on both sides. This makes the initial row match
            // page 0 before any callback arrives.
            if (i == 0) {
                view.setBackgroundResource(drawableSelected);
                params.height = StatusBarUtil.dp2px(5);
                params.width = StatusBarUtil.dp2px(15);
            } else {
                view.setBackgroundResource(drawableNormal);
                params.height = StatusBarUtil.dp2px(5);
                params.width = StatusBarUtil.dp2px(5);
            }
            container.addView(view, params);
            dotViews.add(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot gets fresh layout params on each selection, so the previously selected dot
        // shrinks back too. With zero dots the loop body never runs, so the modulo by zero is
        // never reached.
        for (int i = 0; i < dotCount; i++) {
            // The modulo wraps positions past the dot count; for example, position 7 with 3 dots
            // highlights dot 1.
            if (position % dotCount == i) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = StatusBarUtil.dp2px(2.5);
                params.rightMargin = StatusBarUtil.dp2px(2.5);
                params.height = StatusBarUtil.dp2px(5);
                params.width = StatusBarUtil.dp2px(15);
                dotViews.get(i).setLayoutParams(params);
                dotViews.get(i).setBackgroundResource(drawableSelected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = StatusBarUtil.dp2px(2.5);
                params.rightMargin = StatusBarUtil.dp2px(2.5);
                params.height = StatusBarUtil.dp2px(5);
                params.width = StatusBarUtil.dp2px(5);
                dotViews.get(i).setLayoutParams(params);
                dotViews.get(i).setBackgroundResource(drawableNormal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
