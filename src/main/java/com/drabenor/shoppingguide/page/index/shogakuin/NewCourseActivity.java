/*
 * A plain page whose only setting of its own is its title resource; newIntent returns the explicit
 * intent that opens it.
 */
package com.drabenor.shoppingguide.page.index.shogakuin;

import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.PlainPageActivity;

/**
 * Tutorials page.
 */
public class NewCourseActivity extends PlainPageActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, NewCourseActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_new_course;
    }
}
