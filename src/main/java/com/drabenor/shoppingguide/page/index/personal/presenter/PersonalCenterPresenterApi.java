package com.drabenor.shoppingguide.page.index.personal.presenter;

/**
 * init wires the page up and loads it; refresh only reloads it.
 */
public interface PersonalCenterPresenterApi {

    /**
     * Sets the page up and loads it.
     */
    void init();

    /**
     * Loads the user's data again.
     */
    void refresh();
}
