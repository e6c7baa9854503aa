/*
 * The brand page presenter's single entry point: start loading.
 */
package com.drabenor.shoppingguide.page.brand.presenter;

public interface BrandPresenter {

    void loadData();
}
