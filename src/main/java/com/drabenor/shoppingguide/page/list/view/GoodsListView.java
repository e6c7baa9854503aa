package com.drabenor.shoppingguide.page.list.view;

/**
 * A goods list page as its presenter sees it: loading, content, error and empty states.
 */
public interface GoodsListView {

    void showLoading(String msg);

    void hideLoading();

    void showError(Throwable throwable);

    void showEmpty();

    void initRetryListener();
}
