/*
 * Declares the fans page as a PlainPageActivity. newIntent builds an explicit intent with no
 * extras, and getTitleRes supplies the page_fans string resource.
 */
package com.drabenor.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * My fans page.
 */
public class FansTabActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, FansTabActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_fans;
    }
}
