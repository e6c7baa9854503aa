/*
 * Contract for loading the half-price rounds into the page.
 */
package com.drabenor.shoppingguide.page.mrbj.presenter;

public interface HalfFareActivityPresenter {

    void loadData();
}
