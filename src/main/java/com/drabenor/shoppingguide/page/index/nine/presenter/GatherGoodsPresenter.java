package com.drabenor.shoppingguide.page.index.nine.presenter;

/**
 * Contract for a gathered goods page: init sets it up, loadData fetches.
 */
public interface GatherGoodsPresenter {

    void init();

    /**
     * @param loadType 70002 first load or retry, 70001 pull to refresh
     */
    void loadData(int loadType);
}
