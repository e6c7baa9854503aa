package com.drabenor.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;

/**
 * Hands Taobao links to the app's web page.
 */
public class TaobaoUtil {

    public static void openLink(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, WebViewNativeActivity.class);
        intent.putExtra(WebViewNativeActivity.INTENT_TITLE, title);
        intent.putExtra(WebViewNativeActivity.INTENT_ADDRESS, url);
        intent.putExtra(WebViewNativeActivity.INTENT_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
