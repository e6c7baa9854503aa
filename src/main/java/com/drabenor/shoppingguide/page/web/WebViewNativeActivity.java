/*
 * Shows a web page under a title bar. The title and address come from the starting intent, the
 * back button finishes the activity, and JavaScript is allowed to run in the page.
 */
package com.drabenor.shoppingguide.page.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.network.RetrofitFactory;

/**
 * Web page: loads the address it is started with under its title.
 */
public class WebViewNativeActivity extends AppCompatActivity {

    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_ADDRESS = "intent_webview_address";
    public static final String INTENT_TYPE = "intent_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_native);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(INTENT_TITLE));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        String address = getIntent().getStringExtra(INTENT_ADDRESS);
        // Only addresses beginning with "http", and so also "https", are loaded, after passing
        // through RetrofitFactory.resolve. A null or any other address leaves the view empty.
        if (address != null && address.startsWith("http")) {
            webView.loadUrl(RetrofitFactory.resolve(address));
        }
    }
}
