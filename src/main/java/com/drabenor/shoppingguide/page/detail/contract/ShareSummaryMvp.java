/*
 * Declares the request for a share's accompanying text.
 */
package com.drabenor.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Observable;

public interface ShareSummaryMvp {

    /**
     * GoodsSharePosterActivity puts the returned data into its summary text view.
     */
    interface ShareSummaryContract {

        /**
         * The text that goes with a share.
         */
        Observable<BaseResult<String>> getShareSummary(Context context);
    }
}
