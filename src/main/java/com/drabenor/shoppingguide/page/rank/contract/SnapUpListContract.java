/*
 * The calls a snap-up list presenter makes on its page: a loading state around the request, then
 * the ranking data, an error or a message.
 */
package com.drabenor.shoppingguide.page.rank.contract;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

public interface SnapUpListContract {

    interface SnapUpListView extends BaseView {

        void showData(SnapUpListItemEntityPhp data);

        void showLoading(String msg);

        void hideLoading();

        void showError(Throwable e);

        void showMessage(String msg);
    }
}
