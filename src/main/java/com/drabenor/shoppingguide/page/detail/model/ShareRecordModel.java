/*
 * Builds the network requests for share statistics and paged share history, and supplies the
 * status labels for filtering that history. Each request puts its parameters in a map and passes
 * it through RequestSigner.buildParams with the application context. It then calls the matching
 * ApiClient endpoint, running on an I/O thread and delivering results on the Android main thread.
 */
package com.drabenor.shoppingguide.page.detail.model;

import android.content.Context;

import com.drabenor.shoppingguide.page.detail.contract.ShareRecordMvp.ShareRecordContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRecordModel implements ShareRecordContract {
    @Override
    public Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Context mContext) {
        // Left empty, so the request carries only what buildParams adds.
        Map<String, String> baseParams = new HashMap<>();

        Map<String, String> params = RequestSigner.buildParams(baseParams, mContext.getApplicationContext());
        return ApiClient.INSTANCE
                .getShareStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(Context mContext, String status, String screenDate, int pageNo) {
        // Page size is fixed at 10, so callers page by pageNo only; it is sent exactly
        // as given.
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("date", screenDate);
        baseParams.put("status", status);
        // Formatting with Locale.CHINESE gives plain ASCII digits, so pageNo 3 becomes "3".
        baseParams.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        baseParams.put("pageSize", String.format(Locale.CHINESE, "%d", 10));

        Map<String, String> params = RequestSigner.buildParams(baseParams, mContext.getApplicationContext());
        return ApiClient.INSTANCE
                .getShareHistory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list on each call, so callers may change it freely. It holds five labels in
     * the order shown, the first meaning all statuses.
     */
    public List<String> getStatusFilters() {
        List<String> statusFilters = new ArrayList<>();
        statusFilters.add("全部状态");
        statusFilters.add("已结算");
        statusFilters.add("已失效");
        statusFilters.add("已付款");
        statusFilters.add("已到账");
        return statusFilters;
    }
}
