/*
 * Base fragment that ties a presenter to the fragment's view lifetime. onCreateView inflates the
 * layout, binds it, attaches the presenter when initPresenter returns one, and calls initView.
 * onDestroyView detaches the presenter and unbinds the views. Errors are logged and shown on the
 * first LoadStatusView found in the view tree. Subclasses can override refreshData, and
 * onInvisible, which runs when the fragment is hidden.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter: inflates getLayoutId(), binds the views, attaches the presenter from
 * initPresenter() and hands the root to initView().
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    private BasePresenter presenter;

    protected abstract BasePresenter initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = initPresenter();
        // A null presenter is allowed, for pages without one. getPresenter then returns null.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(view);
        return view;
    }

    /**
     * Loads the page's data again; the page calls it when its user changes.
     */
    protected void refreshData() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding triggers a hook; becoming visible again calls nothing.
        if (hidden) {
            onInvisible();
        }
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        // Unbinding comes after detaching, so bound fields are still set while detachView runs.
        ButterKnife.unbind(this);
    }

    /**
     * A failed load shows the load-failed state of the page's LoadStatusView, when it has one.
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.debug(getClass().getSimpleName() + "--onError-->" + e);
        // getView() is null before onCreateView and after the view is destroyed. findStatusView
        // then returns null and no error state is shown.
        LoadStatusView statusView = findStatusView(getView());
        if (statusView != null) {
            statusView.showError();
        }
    }

    public void showError(Throwable e) {
        onError(e);
    }

    /**
     * Depth-first search in child order: returns the view itself if it is a LoadStatusView,
     * otherwise the first match in its subtree. Example: for a root holding [list, frame >
     * status], the search checks list, then finds status inside frame.
     */
    private static LoadStatusView findStatusView(View view) {
        if (view instanceof LoadStatusView) {
            return (LoadStatusView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                LoadStatusView found = findStatusView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
