/*
 * Asks the server to save a goods share image. The arguments go into a parameter map with a route
 * key, and the map is passed through RequestSigner.buildMapiParams with the context. The result is
 * sent through the saveGoodsShareImage call of the service made by RetrofitFactory. The request
 * runs on an I/O thread and delivers on the Android main thread.
 */
package com.drabenor.shoppingguide.page.detail.model;

import android.content.Context;

import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.page.detail.contract.SharePosterMvp.SharePosterContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.request.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePosterModel implements SharePosterContract {
    @Override
    public Observable<BaseResult<SaveSharePicResponse>> saveSharePoster(Context mContext, String id, String goodsId, String imgs, String hasQuan, String type) {

        final Map<String, String> baseParams = new HashMap<>();
        // "r" names the server route. Every other value is put in as given, so a null argument
        // becomes a null entry in the HashMap.
        baseParams.put("r", "details/save-goods-share-img");
        baseParams.put("goodsid", goodsId);
        baseParams.put("id", id);
        baseParams.put("imgs", imgs);
        baseParams.put("type", type);
        baseParams.put("has_quan", hasQuan);

        return RetrofitFactory.create("http://mapi.example/").saveGoodsShareImage(RequestSigner.buildMapiParams(baseParams, mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
