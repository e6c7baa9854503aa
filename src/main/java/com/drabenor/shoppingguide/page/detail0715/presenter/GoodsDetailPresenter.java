/*
 * Fetches the goods detail sections that load apart from the goods itself and hands each answer to
 * the attached view. Each load method builds its parameter map with params, which passes it
 * through RequestSigner.buildParams, then starts one ApiClient call through the inherited request
 * and sends the result to the matching GoodsDetailView method. Shop info is unwrapped to its Shop
 * first. The loads share no state, so they can be called in any order.
 */
package com.drabenor.shoppingguide.page.detail0715.presenter;

import android.content.Context;

import com.drabenor.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the sections of the goods detail that arrive after the goods itself.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView> {

    /**
     * Pairs the varargs as key then value: with ("id","7","goods_id",null,"extra") the loop puts
     * id=7 and goods_id="" because null becomes empty, and the unpaired last key is dropped
     * because i + 1 < length fails at i = 4.
     */
    private static Map<String, String> params(Context context, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return RequestSigner.buildParams(params, context);
    }

    public void loadCommentIntro(Context context, String goodsId) {
        request(ApiClient.INSTANCE.getCommentIntro(params(context, "goods_id", goodsId)),
                data -> getView().showCommentIntro(data));
    }

    public void loadShopInfo(Context context, String goodsId) {
        request(ApiClient.INSTANCE.getShopInfo(params(context, "goods_id", goodsId)),
                data -> getView().showShopInfo(data.getShop()));
    }

    public void loadDetailPics(Context context, String goodsId) {
        request(ApiClient.INSTANCE.getDetailPics(params(context, "goods_id", goodsId)),
                data -> getView().showDetailPics(data));
    }

    public void loadRecommendHot(Context context, String id, String goodsId, String origin) {
        request(ApiClient.INSTANCE.getRecommendHot(params(context, "id", id, "goods_id", goodsId, "origin", origin)),
                data -> getView().showRecommendHot(data));
    }

    public void loadOthersBuy(Context context, String id) {
        request(ApiClient.INSTANCE.getOthersBuy(params(context, "id", id)),
                data -> getView().showOthersBuy(data));
    }
}
