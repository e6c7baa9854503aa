/*
 * Feeds a fragment pager from a list of fragments: the page at each position is the list element
 * at that index, and the page count is the list size.
 */
package com.drabenor.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed pager, one fragment a tab.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference and never copied, so the list must stay in step with what the pager has
     * already asked for.
     */
    private final List<Fragment> pages;

    public FragmentTabAdapter(FragmentManager manager, List<Fragment> pages) {
        super(manager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
