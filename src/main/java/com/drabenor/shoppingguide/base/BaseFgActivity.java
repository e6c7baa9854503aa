package com.drabenor.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Page activity: window setup and the start intent's extras (parseIntentExtras()), then the
 * layout of getLayoutId() with its views bound, then initPresenter(), initView(), initData() and
 * initListener(), in that order. The start intent is kept in {@link #intent}; requests made for
 * the page go in {@link #disposables} and end with it.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    /** Added to the page's name in the page statistics, for pages shown once per tag. */
    protected String tagSuffix = "";
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initWindow() {
    }

    protected void parseIntentExtras() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so initWindow and parseIntentExtras can already read the start intent.
        intent = getIntent();
        initWindow();
        // Extras are read before the layout is set, so initView and initData already see them.
        parseIntentExtras();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first show; tagSuffix separates pages of one class.
        AnalyticsHelper.trackPage(this, getClass().getSimpleName() + tagSuffix);
    }

    @Override
    protected void onDestroy() {
        // Disposes the page's pending requests before teardown, so no result reaches a destroyed
        // page; clear leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
