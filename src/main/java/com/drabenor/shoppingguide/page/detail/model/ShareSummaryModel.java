/*
 * Fetches the share summary as a string result. An empty parameter map goes through
 * RequestSigner.buildParams with the application context and then to ApiClient.getShareSummary.
 * The work runs on an I/O thread and the result arrives on the Android main thread.
 */
package com.drabenor.shoppingguide.page.detail.model;

import android.content.Context;

import com.drabenor.shoppingguide.page.detail.contract.ShareSummaryMvp.ShareSummaryContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShareSummaryModel implements ShareSummaryContract {
    @Override
    public Observable<BaseResult<String>> getShareSummary(Context mContext) {
        // Left empty, so only the parameters that buildParams adds are sent.
        Map<String, String> baseParams = new HashMap<>();

        Map<String, String> params = RequestSigner.buildParams(baseParams, mContext.getApplicationContext());
        return ApiClient.INSTANCE
                .getShareSummary(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
