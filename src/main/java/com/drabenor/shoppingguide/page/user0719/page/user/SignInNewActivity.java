/*
 * Daily sign-in page titled page_sign_in, started by an intent that carries no extras.
 */
package com.drabenor.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Daily sign-in page.
 */
public class SignInNewActivity extends PlainPageActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    /**
     * Returns the same intent as createIntent.
     */
    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_sign_in;
    }
}
