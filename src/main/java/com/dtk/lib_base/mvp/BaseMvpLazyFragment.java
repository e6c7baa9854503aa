package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a presenter that loads lazily: lazyLoad() runs once the subclass has marked its
 * views prepared and again each time the page is shown to the user.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    /** Set by the subclass once its views are ready for lazyLoad(). */
    protected boolean isPrepared;
    /**
     * Follows the fragment's user-visible hint. It is also set when the view is created.
     */
    protected boolean isVisibleToUser;

    /**
     * Runs each time the page becomes visible while prepared, so it must cope with running many
     * times.
     */
    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint can arrive before the view exists, while isPrepared is still false, and then no
        // lazyLoad runs. This keeps the hint for the subclass to check once it sets isPrepared.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }
}
