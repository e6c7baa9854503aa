/*
 * A PlainPageActivity with no intent factory that only supplies page_message through getTitleRes.
 */
package com.drabenor.shoppingguide.page.personal.msg;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Messages page.
 */
public class MessageActivity extends PlainPageActivity {

    @Override
    protected int getTitleRes() {
        return R.string.page_message;
    }
}
