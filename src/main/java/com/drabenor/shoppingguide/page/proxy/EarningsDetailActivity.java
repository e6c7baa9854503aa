/*
 * Declares the earnings page as a PlainPageActivity. newIntent builds an explicit intent with no
 * extras, and getTitleRes supplies the page_earnings_detail string resource.
 */
package com.drabenor.shoppingguide.page.proxy;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Earnings page.
 */
public class EarningsDetailActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, EarningsDetailActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_earnings_detail;
    }
}
