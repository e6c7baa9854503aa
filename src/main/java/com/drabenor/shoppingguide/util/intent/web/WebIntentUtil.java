package com.drabenor.shoppingguide.util.intent.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens web pages of the app.
 */
public class WebIntentUtil {

    /**
     * Opens the bean's URL under its title; isActivity false starts the page as a new task.
     */
    public static void openWebPage(Activity activity, boolean isActivity, View elementView, IntentDataBean bean) {
        // Title and URL go to the page as extras under its own keys; null values are passed on
        // unchanged.
        Intent intent = new Intent(activity, WebViewNativeActivity.class);
        intent.putExtra(WebViewNativeActivity.INTENT_TITLE, bean.getTitle());
        intent.putExtra(WebViewNativeActivity.INTENT_ADDRESS, bean.getUrl());
        // Without the flag the page joins the calling activity's task.
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}
