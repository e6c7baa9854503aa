package com.drabenor.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Page activity: window setup, then the layout of getLayoutId() with its views bound, then
 * initPresenter(), initView(), initData() and initListener(), in that order. The start intent is
 * kept in {@link #intent}.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initWindow() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initWindow();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
    }
}
