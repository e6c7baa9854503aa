package com.drabenor.shoppingguide.page.brand.presenter;

public interface BrandListPresenter {

    /**
     * Must run before loadData, which fills the adapter made here.
     */
    void initAdapter();

    /**
     * @param loadType 70004 first load, 70001 pull to refresh, 70002 retry
     */
    void loadData(int loadType);
}
