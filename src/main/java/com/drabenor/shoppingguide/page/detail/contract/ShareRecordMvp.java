/*
 * Declares the share statistics request and the paged share history request, each returning an
 * Observable of a BaseResult.
 */
package com.drabenor.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import io.reactivex.Observable;

public interface ShareRecordMvp {

    interface ShareRecordContract {

        Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Context context);

        /**
         * The history filters are passed as text, while the page is an int.
         */
        Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(Context context, String status, String screenDate, int pageNo);
    }
}
