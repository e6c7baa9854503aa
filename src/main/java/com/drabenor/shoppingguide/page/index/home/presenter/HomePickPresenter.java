package com.drabenor.shoppingguide.page.index.home.presenter;

public interface HomePickPresenter {

    /**
     * Sets up the feed's list.
     */
    void prepare();

    /**
     * @param loadType 70004 first load, 70001 pull to refresh
     */
    void loadData(int loadType);

    /**
     * Loads the feed for a pushed link: the goods it names come first.
     */
    void loadUrl(String url);

    /**
     * Called after sign-in; the feed loads again from page 1.
     */
    void onLogin();

    /**
     * Drops a load still under way.
     */
    void pause();

    /**
     * The last visible position, for the floating position count.
     */
    void updateVisiblePosition(int position);
}
