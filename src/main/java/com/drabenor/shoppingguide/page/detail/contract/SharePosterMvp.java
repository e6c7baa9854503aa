/*
 * Declares the call that records which pictures a saved goods poster used, as
 * GoodsSharePosterActivity uses it through SharePosterModel.
 */
package com.drabenor.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Observable;

public interface SharePosterMvp {

    /**
     * The activity passes the comma-joined picture URLs as imgs, "1" or "0" as hasQuan, and the
     * picture count as text as type.
     */
    interface SharePosterContract {

        /**
         * Records the pictures chosen for a goods item's poster.
         */
        Observable<BaseResult<SaveSharePicResponse>> saveSharePoster(Context context, String id, String goodsId, String imgs, String hasQuan, String type);
    }
}
