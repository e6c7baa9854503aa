/*
 * Feedback page titled page_feedback, started with a feedback type and an optional goods id.
 */
package com.drabenor.shoppingguide.page.user0719.page.personal;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Feedback page.
 */
public class UserFeedbackActivity extends PlainPageActivity {

    /**
     * The extras go under "type" and "goods_id". PageJumper opens this page with type 0 and a null
     * goods id.
     */
    public static Intent newIntent(Context context, int type, String goodsId) {
        return new Intent(context, UserFeedbackActivity.class).putExtra("type", type).putExtra("goods_id", goodsId);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_feedback;
    }
}
