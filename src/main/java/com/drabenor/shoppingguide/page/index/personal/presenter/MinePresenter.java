/*
 * Fetches the mine tab's data through ApiClient and passes each reply to the matching
 * MineContract.View method. Every request carries the user's token plus optional key/value pairs,
 * built by params, which PersonalCenterPresenter also uses. Banner replies go through a local
 * helper that drops them once the view is detached and only logs failures; the other calls go
 * through the base presenter's request. getTools and handleShareJump work without the network.
 * getTools builds the fixed tool list, and handleShareJump sends a signed-out user to login before
 * it opens the share page.
 */
package com.drabenor.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.personal.MineFragment;
import com.drabenor.shoppingguide.page.index.personal.contract.MineContract;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.drabenor.shoppingguide.user.UserManager;
import com.dtk.lib_base.config.DeviceInfo;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The mine tab's data: earnings and level, grids, banners, points, and the app update.
 */
public class MinePresenter extends BasePresenter<MineContract.View> {

    /** The share page the share-jump tool opens. */
    private static final String SHARE_PAGE = "http://mapi.guide.example/page/share";

    /**
     * Key/value pairs are read two at a time, and an odd trailing key is dropped: ("type", "1")
     * adds type=1, while ("type") adds nothing. The token is put first, so a "token" pair here
     * replaces it; the map then goes through RequestSigner.
     */
    static Map<String, String> params(Context context, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken(context));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return RequestSigner.buildParams(params, context);
    }

    private void banner(Observable<ResponseSearchBanner> call, Consumer<ResponseSearchBanner> onBanner) {
        // The subscription is handed to addDisposable, and the reply is handled on the main
        // thread.
        addDisposable(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(banner -> {
                    // A reply that arrives after the view has detached is dropped.
                    if (isViewAttached()) {
                        onBanner.accept(banner);
                    }
                }, e -> LogUtil.debug("MinePresenter--banner-->" + e)));
    }

    public void loadTkServices(Context context) {
        request(ApiClient.INSTANCE.getTkServices(params(context)), data -> getView().showTkServices(data));
    }

    public void loadActivities(Context context) {
        request(ApiClient.INSTANCE.getMineActivities(params(context)), data -> getView().showActivities(data));
    }

    /**
     * The proxy area offers what the user's type (0 member, 1 proxy) may use.
     */
    public void updateUserType(Context context, int type) {
        // The type is sent as text, so 1 becomes "1".
        request(ApiClient.INSTANCE.getProxyGoods(params(context, "type", String.valueOf(type))),
                data -> getView().showProxyGoods(data));
    }

    public void loadTopBanner(Context context) {
        banner(ApiClient.INSTANCE.getTopBanner(params(context)), banner -> getView().showTopBanner(banner));
    }

    public void loadProxyBanner(Context context) {
        banner(ApiClient.INSTANCE.getProxyBanner(params(context)), banner -> getView().showProxyBanner(banner));
    }

    /**
     * Offers the update when the server's version is newer than this app.
     */
    public void loadUpdateInfo(Context context) {
        request(ApiClient.INSTANCE.getUpdateInfo(params(context)), data -> {
            // Only a strictly newer code shows the dialog: a server code of 12 against an
            // installed 11 does, while 11 against 11 does nothing.
            if (data.getLatest_version_code() > DeviceInfo.getVersionCode(context)) {
                getView().showUpdateDialog(data);
            }
        });
    }

    public void loadPointInfo(Context context) {
        request(ApiClient.INSTANCE.getPointInfo(params(context)), data -> {
            // The bean is cached before the sign status is drawn from it.
            getView().cachePointInfo(data);
            getView().showSignStatus(data);
        });
    }

    /**
     * The signed-in user's earnings and top user.
     */
    public void loadEarnings(Context context) {
        // Two independent requests whose replies may arrive in either order.
        request(ApiClient.INSTANCE.getEarnings(params(context)), data -> getView().showEarnings(data));
        request(ApiClient.INSTANCE.getTopUser(params(context)), data -> getView().showTopUser(data));
    }

    public ArrayList<PersonalToolsBean> getTools(Context context) {
        // Builds a new list of thirteen fixed entries on each call, all with the same icon. Three
        // entries carry an address for their jump, and the rest carry an empty string.
        ArrayList<PersonalToolsBean> tools = new ArrayList<>();
        int icon = R.drawable.icon_mine_tool;
        tools.add(new PersonalToolsBean(context.getString(R.string.tool_help), icon, MineFragment.JUMP_WEB, "http://mapi.guide.example/page/help"));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_browse), icon, MineFragment.JUMP_BROWSE, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.tool_customer_service), icon, MineFragment.JUMP_CUSTOMER_SERVICE, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_collect), icon, MineFragment.JUMP_COLLECT, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.tool_share_app), icon, MineFragment.JUMP_SHARE_POPUP, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_order_search), icon, MineFragment.JUMP_ORDER_SEARCH, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_point_store), icon, MineFragment.JUMP_POINT_STORE, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.tool_deals), icon, MineFragment.JUMP_DEEP_LINK, "http://mapi.guide.example/page/deals"));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_feedback), icon, MineFragment.JUMP_FEEDBACK, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.tool_share_earn), icon, MineFragment.JUMP_PRESENTER_ACTION, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_new_user_intro), icon, MineFragment.JUMP_INTEGRAL_INTRO, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.tool_goods_share), icon, MineFragment.JUMP_GOODS_SHARE, ""));
        tools.add(new PersonalToolsBean(context.getString(R.string.page_invite), icon, MineFragment.JUMP_INVITE_WEB, "http://mapi.guide.example/page/invite"));
        return tools;
    }

    /**
     * The share page for this install (version and device), for a signed-in user.
     */
    public void handleShareJump(Activity activity, MineContract.View view, int versionCode, String deviceKey) {
        // A signed-out user is sent to login, and the share page is not opened.
        if (!UserManager.getInstance().isLogin(activity)) {
            activity.startActivity(LoginActivity.newIntent(activity));
            return;
        }
        // The version code and the device key are appended to the share page address as its v and
        // device query values.
        activity.startActivity(new Intent(activity, WebViewNativeActivity.class)
                .putExtra(WebViewNativeActivity.INTENT_ADDRESS, SHARE_PAGE + "?v=" + versionCode + "&device=" + deviceKey));
    }
}
