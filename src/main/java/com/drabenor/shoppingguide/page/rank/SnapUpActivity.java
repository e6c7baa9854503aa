/*
 * Loads the rank categories on create and turns each one into a tab holding a SnapUpListFragment.
 * A LoadStatusView shows the loading, error, empty or content state, and its retry runs the load
 * again. The INTENT_TITLE extra fills both the title bar and the exposure page name.
 * INTENT_GOODS_ID reaches only the first category's page, and every other page gets an empty
 * string. The pending request is held and disposed of in onDestroy.
 */
package com.drabenor.shoppingguide.page.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.adapter.FragmentTabAdapter;
import com.drabenor.shoppingguide.page.rank.bean.RankCategoryBean;
import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Snap-up rank page: the ranking categories as tabs, one SnapUpListFragment a category; a goods
 * id it is started with is scrolled to in the first category.
 */
public class SnapUpActivity extends AppCompatActivity {

    /**
     * Extra keys written by newIntent and read back in onCreate, showCategories and
     * getExposurePageName.
     */
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_GOODS_ID = "intent_goods_id";
    /**
     * Used as the exposure page id, the entry and part of the route.
     */
    private static final String PAGE = "SnapUpList";

    private LoadStatusView loadStatusView;
    /**
     * Replaced on each loadCategories call, so onDestroy disposes of the latest request.
     */
    private Disposable request;

    public static Intent newIntent(Context context, String title, String highlightGoodsId) {
        return new Intent(context, SnapUpActivity.class)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_GOODS_ID, highlightGoodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_up);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(INTENT_TITLE));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> loadCategories());
        loadCategories();
    }

    private void loadCategories() {
        loadStatusView.showLoading();
        request = ApiClient.INSTANCE.getRankCategories(RequestSigner.buildParams(new HashMap<>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero status or null data shows the error view, and an empty list shows
                    // the empty view. Tabs are built only for a non-empty list.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        loadStatusView.showError();
                    } else if (result.getData().isEmpty()) {
                        loadStatusView.showEmpty();
                    } else {
                        loadStatusView.showContent();
                        showCategories(result.getData());
                    }
                }, e -> loadStatusView.showError());
    }

    private void showCategories(List<RankCategoryBean> categories) {
        List<Fragment> pages = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = categories.get(i).getName();
            // Each page gets its category id, name, tab index and the exposure route. The start
            // goods id goes only to index 0, so with three categories, pages 1 and 2 receive "".
            pages.add(SnapUpListFragment.newInstance(categories.get(i).getId(), titles[i], i, getExposureRoute(),
                    i == 0 ? getIntent().getStringExtra(INTENT_GOODS_ID) : ""));
        }
        HackyViewPager pager = (HackyViewPager) findViewById(R.id.viewpager);
        // Pages are created in list order, so tab i and titles[i] describe the same category.
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), pages));
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(pager, titles);
    }

    public String getExposurePageId() {
        return PAGE;
    }

    public String getExposurePageName() {
        return getIntent().getStringExtra(INTENT_TITLE);
    }

    /**
     * A fixed page type, whatever the categories or the title.
     */
    public String getExposurePageType() {
        return "rank";
    }

    /**
     * Combines false, the PAGE constant and the page name taken from the title extra.
     */
    public String getExposureRoute() {
        return EventStatHelper.buildRoute(false, PAGE, getExposurePageName());
    }

    public String getExposureEntry() {
        return PAGE;
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
