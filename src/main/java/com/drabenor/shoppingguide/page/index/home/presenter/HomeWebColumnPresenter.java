/*
 * Set-up, load and resume steps of a home web column.
 */
package com.drabenor.shoppingguide.page.index.home.presenter;

public interface HomeWebColumnPresenter {

    void init();

    void loadPage();

    void resume();
}
