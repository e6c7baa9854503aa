/*
 * Base activity that ties a presenter to the activity's lifecycle. onCreate sets the layout, binds
 * views with ButterKnife, creates and attaches the presenter, then runs initData. onDestroy
 * detaches the presenter before the activity is torn down. Errors are only logged.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dtk.lib_base.log.LogUtil;

import butterknife.ButterKnife;

/**
 * Activity with a presenter: the layout of getLayoutId() with its views bound, the presenter of
 * initPresenter(), then initData().
 */
public abstract class BaseMvpActivity extends AppCompatActivity implements BaseView {

    private BasePresenter presenter;

    protected abstract BasePresenter initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = initPresenter();
        // Unlike the fragment base, there is no null check here. initPresenter must return a
        // presenter, or onCreate and onDestroy throw NullPointerException.
        presenter.attachView(this);
        // Runs last, so the bound views and the attached presenter are both ready.
        initData();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.debug(getClass().getSimpleName() + "--onError-->" + e);
    }
}
