/*
 * Shows the favourites page as a plain page titled by R.string.page_collect; all other behaviour
 * comes from PlainPageActivity.
 */
package com.drabenor.shoppingguide.page.favorite;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * My favourites page.
 */
public class CollectGoodsListActivity extends PlainPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.page_collect;
    }
}
