/*
 * Requests one category's snap-up ranking, with cid signed into the parameters, on an IO thread
 * and delivers the result on the main thread. The view shows loading first. A response with status
 * 0 hides it and passes the data on, while any other status becomes an error that carries the
 * server's message.
 */
package com.drabenor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.drabenor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the snap-up ranking of a category.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView> {

    public void getSnapUpList(Context context, String categoryId) {
        getView().showLoading("");
        addDisposable(ApiClient.INSTANCE.getSnapUpList(RequestSigner.buildParams(Collections.singletonMap("cid", categoryId), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The response can arrive after the page has gone, so a detached view is not
                    // called.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.getStatus() != 0) {
                        getView().showError(new IllegalStateException(result.getMsg()));
                    } else {
                        getView().hideLoading();
                        getView().showData(result.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showError(e);
                    }
                }));
    }
}
