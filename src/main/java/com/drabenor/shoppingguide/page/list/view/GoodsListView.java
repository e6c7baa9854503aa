package com.drabenor.shoppingguide.page.list.view;

/**
 * A goods list page as its presenter sees it: loading, content, error and empty states.
 * Presenters call showLoading, hideLoading, showError(Throwable), showEmpty and
 * initRetryListener; pages may implement the same states under the other names below.
 */
public interface GoodsListView {

    default void showLoading(String msg) {
    }

    /**
     * The only method without a default; every page must implement it.
     */
    void hideLoading();

    /**
     * Each default forwards to its alternative name, so a page may override either one.
     */
    default void showError(Throwable throwable) {
        onLoadFailed(throwable);
    }

    default void onLoadFailed(Throwable throwable) {
    }

    default void showError(String msg) {
    }

    default void showEmpty() {
        showEmptyView();
    }

    default void showEmptyView() {
    }

    default void initRetryListener() {
        setRetryListener();
    }

    default void setRetryListener() {
    }
}
