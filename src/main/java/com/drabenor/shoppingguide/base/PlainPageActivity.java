package com.drabenor.shoppingguide.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

/**
 * A page of the app whose content is not part of this code: its title and a back button.
 */
public abstract class PlainPageActivity extends AppCompatActivity {

    protected abstract int getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title and title_back; getTitleRes must return a string
        // resource id.
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        // Back only finishes this page.
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
