/*
 * Sends the goods id as goods_id in a signed comments request, and hands the response to the
 * attached view through the base presenter's request helper.
 */
package com.drabenor.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.drabenor.shoppingguide.page.comments.contract.CommentsContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.Collections;

/**
 * Loads the comments and comment tags of a goods item.
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String tbId) {
        // The response is passed on as it arrives; checking its status is left to the view's
        // onCommentsLoaded.
        request(ApiClient.INSTANCE.getComments(RequestSigner.buildParams(Collections.singletonMap("goods_id", tbId), context)),
                data -> getView().onCommentsLoaded(data));
    }
}
