/*
 * Shows the recently viewed page as a plain page titled by R.string.page_browse; all other
 * behaviour comes from PlainPageActivity.
 */
package com.drabenor.shoppingguide.page.footprint;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Recently viewed page.
 */
public class BrowseGoodsActivity extends PlainPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.page_browse;
    }
}
