/*
 * Declares the order search page as a PlainPageActivity. newIntent builds an explicit intent with
 * no extras, and getTitleRes supplies the page_order_search string resource.
 */
package com.drabenor.shoppingguide.page.order;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Find an order page.
 */
public class OrderSearchActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderSearchActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_order_search;
    }
}
