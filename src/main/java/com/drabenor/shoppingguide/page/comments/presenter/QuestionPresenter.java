/*
 * Sends the goods id as goods_id in a signed questions request, and hands the response to the
 * attached view through the base presenter's request helper.
 */
package com.drabenor.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.drabenor.shoppingguide.page.comments.contract.QuestionContract;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.Collections;

/**
 * Loads the questions asked about a goods item.
 */
public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionView> {

    public void loadQuestions(Context context, String tbId) {
        // Both presenters use the same response type, so the view takes the questions out of the
        // comments response.
        request(ApiClient.INSTANCE.getQuestions(RequestSigner.buildParams(Collections.singletonMap("goods_id", tbId), context)),
                data -> getView().onQuestionsLoaded(data));
    }
}
