package com.drabenor.shoppingguide.page.mrbj.presenter;

public interface GoodsListPresenter {

    /**
     * The list position the page is at, for the floating position count.
     */
    void setCurrentPosition(int position);

    /**
     * Call before loadData: this creates the adapter that loadData fills.
     */
    void init();

    /**
     * @param loadType 70004 first load, 70001 pull to refresh, 70002 retry
     */
    void loadData(int loadType);
}
