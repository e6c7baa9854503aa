package com.drabenor.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Share records page.
 */
public class GoodsShareListActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, GoodsShareListActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.tool_goods_share;
    }
}
