/*
 * Inflates layout_home_login_tip into itself and lets the owner set what its sign-in button does.
 */
package com.drabenor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app565071.R;

/**
 * The home page's bar that invites a signed-out user to sign in.
 */
public class HomeLoginTipView extends LinearLayout {

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_login_tip, this);
    }

    public void setOnLoginClickListener(OnClickListener listener) {
        // Only the button child gets the listener, not the whole bar; the layout must contain this
        // id, or findViewById returns null and this throws.
        findViewById(R.id.tv_home_login_tip_btn).setOnClickListener(listener);
    }
}
