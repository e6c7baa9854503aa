/*
 * Opens links in the app's WebViewNativeActivity, with title, address and type as extras. It also
 * launches the Taobao app by its package name when that app is installed.
 */
package com.drabenor.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;

/**
 * Hands Taobao links to the app's web page.
 */
public class TaobaoUtil {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    public static void openLink(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, WebViewNativeActivity.class);
        intent.putExtra(WebViewNativeActivity.INTENT_TITLE, title);
        intent.putExtra(WebViewNativeActivity.INTENT_ADDRESS, url);
        intent.putExtra(WebViewNativeActivity.INTENT_TYPE, type);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the Taobao app when it is installed.
     */
    public static void openPage(Context context) {
        Intent taobao = context.getPackageManager().getLaunchIntentForPackage(TAOBAO_PACKAGE);
        // A null launch intent means the package is not installed, and then nothing opens.
        if (taobao != null) {
            context.startActivity(taobao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Taobao account authorization takes place in the Taobao app.
     */
    public static void openAuth(Context context) {
        // Authorization only opens the app; nothing is passed to it.
        openPage(context);
    }
}
