/*
 * Declares the points guide page as a PlainPageActivity. newIntent stores canShare as the boolean
 * "can_share" extra, which nothing in this class reads, and getTitleRes supplies
 * page_new_user_intro.
 */
package com.drabenor.shoppingguide.page.personal.intro;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Points guide page.
 */
public class NewUserIntroActivity extends PlainPageActivity {

    public static Intent newIntent(Context context, boolean canShare) {
        return new Intent(context, NewUserIntroActivity.class).putExtra("can_share", canShare);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_new_user_intro;
    }
}
