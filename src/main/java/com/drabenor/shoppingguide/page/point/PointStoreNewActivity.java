/*
 * Declares the points store page as a PlainPageActivity. newIntent builds an explicit intent with
 * no extras, and getTitleRes supplies the page_point_store string resource.
 */
package com.drabenor.shoppingguide.page.point;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Points store page.
 */
public class PointStoreNewActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, PointStoreNewActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_point_store;
    }
}
