/*
 * Declares the invite page as a PlainPageActivity. newIntent builds an explicit intent with no
 * extras, and getTitleRes supplies the page_invite string resource.
 */
package com.drabenor.shoppingguide.page.personal.invite;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Invite friends page.
 */
public class InviteActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_invite;
    }
}
