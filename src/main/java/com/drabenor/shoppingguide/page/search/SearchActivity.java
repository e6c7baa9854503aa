/*
 * Search page titled page_search; the rest of the screen is left to PlainPageActivity.
 */
package com.drabenor.shoppingguide.page.search;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Search page.
 */
public class SearchActivity extends PlainPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.page_search;
    }
}
