/*
 * Asks the server for the share content of a page, identified by type, channel, id and page name,
 * with the parameters signed by RequestSigner. The request runs on an IO thread and the answer
 * comes back on the main thread. The listener is called only with the data of a successful
 * response. An error is only logged and a non-zero status is dropped, so in both cases the caller
 * gets no callback.
 */
package com.drabenor.shoppingguide.share;

import android.content.Context;

import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the share content of a page from the server.
 */
public class ShareHelper {

    /** Share type: a page of the app. */
    public static final String TYPE = "page";
    /** Share channel: this app. */
    public static final String CHANNEL = "android";
    /**
     * The same values as TYPE and CHANNEL under other names.
     */
    public static final String SHARE_TYPE = TYPE;
    public static final String SHARE_SOURCE = CHANNEL;

    /**
     * One shared instance. It keeps no state, so each call stands on its own.
     */
    private static final ShareHelper INSTANCE = new ShareHelper();

    public interface OnShareContentListener {
        void onShareContent(ShareContentBean shareContent);
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Requests the share content of the page and hands it to the listener on the main thread.
     */
    public void share(Context context, String type, String channel, String id, String page, OnShareContentListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("channel", channel);
        params.put("id", id);
        params.put("page", page);
        ApiClient.INSTANCE.getShareContent(RequestSigner.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 0 && result.getData() != null) {
                        listener.onShareContent(result.getData());
                    }
                }, e -> LogUtil.debug("ShareHelper--share-->" + e));
    }

    /**
     * The same request as share, under another name.
     */
    public void requestShareContent(Context context, String type, String channel, String id, String page, OnShareContentListener listener) {
        share(context, type, channel, id, page, listener);
    }
}
