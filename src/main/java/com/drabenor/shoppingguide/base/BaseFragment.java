package com.drabenor.shoppingguide.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Lazily loading page fragment. inflateView() makes rootView once; then the views are bound and
 * initPresenter() and initView() run once. Each time the page is shown to the user (pager page
 * selected, or the fragment shown) onVisible() runs, which loads by default; onInvisible() when
 * it is left.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    /**
     * Kept after the view is destroyed; onCreateView reuses it instead of inflating again.
     */
    protected View rootView;
    /** Set by the subclass once its views are ready for loadData(). */
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    /** True once the views are set up. */
    protected boolean isInitialized;

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initView();

    protected void initListeners() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    /**
     * A new intent reached the host activity.
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * The user asked the page to refresh (its tab tapped again).
     */
    public void onDataRefresh() {
    }

    /**
     * Reads the arguments again before the page is shown.
     */
    protected void reloadArguments() {
    }

    protected void restoreState(Bundle savedState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Must assign rootView, which is bound and returned right after.
            inflateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            initPresenter();
            initView();
            initListeners();
            // Set last, so a visibility change during setup is only recorded.
            isInitialized = true;
        } else {
            // The page comes back with the view it made first; its views are bound again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // A view that still has a parent cannot be added to a new container, so it is detached
            // first. Android throws IllegalStateException otherwise.
            ButterKnife.bind(this, rootView);
        }
        // Runs on every view creation: a shown page loads here, and a page not shown gets
        // onInvisible.
        dispatchVisible(getUserVisibleHint() && !isHidden());
        return rootView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onCreateView dispatches it later.
        if (isInitialized && getView() != null) {
            dispatchVisible(isVisibleToUser);
        } else {
            this.isVisibleToUser = isVisibleToUser;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ignored until the view is set up; onCreateView reads isHidden() then.
        if (isInitialized && getView() != null) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        isVisibleToUser = visible;
        if (visible) {
            // Arguments are read again before each onVisible, so a reused page loads with its
            // current arguments.
            reloadArguments();
            onVisible();
        } else {
            onInvisible();
        }
    }
}
