/*
 * A PlainPageActivity with no intent factory that only supplies page_user_setting through
 * getTitleRes.
 */
package com.drabenor.shoppingguide.page.personal.setting;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Settings page.
 */
public class UserSettingNewActivity extends PlainPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.page_user_setting;
    }
}
