package com.dtk.lib_base.mvp;

/**
 * What every page view offers its presenter.
 */
public interface BaseView {

    /**
     * Receives failed requests and non-success results from BasePresenter.request, on the main
     * thread.
     */
    void onError(Throwable e);
}
