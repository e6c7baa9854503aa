/*
 * Shows a home web column. init enables JavaScript and installs a client that ends the refresh and
 * loading when a page finishes, or shows an error. loadPage loads the column's address, and resume
 * forwards to the web view. init must run before loadPage so these callbacks are in place.
 */
package com.drabenor.shoppingguide.page.index.home.presenter;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * A web column of the home tab: its address in the page's web view.
 */
public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {

    private final HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getSwipeLayout().setRefreshing(false);
                view.hideLoading();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                view.getSwipeLayout().setRefreshing(false);
                // The description is a CharSequence, turned into text for the error.
                view.showError(new IllegalStateException(String.valueOf(error.getDescription())));
            }
        });
    }

    @Override
    public void loadPage() {
        // A null address, or one not starting with http, shows the empty view; an https address
        // passes, since it starts with http.
        if (view.getUrl() == null || !view.getUrl().startsWith("http")) {
            view.showEmpty();
            return;
        }
        view.getWebView().loadUrl(RetrofitFactory.resolve(view.getUrl()));
    }

    @Override
    public void resume() {
        view.getWebView().onResume();
    }
}
