/*
 * Declares the invite code entry page as a PlainPageActivity. newIntent builds an explicit intent
 * with no extras, and getTitleRes supplies the page_input_invite_code resource.
 */
package com.drabenor.shoppingguide.page.personal.verify;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Enter an invite code page.
 */
public class InputInviteCodeActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, InputInviteCodeActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_input_invite_code;
    }
}
