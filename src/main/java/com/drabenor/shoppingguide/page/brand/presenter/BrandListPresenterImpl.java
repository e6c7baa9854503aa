/*
 * Sets up the list and its scroll listener, then loads the brands of the category whose id the
 * view gives. Each response stops the refresh indicator and then shows an error, the empty state
 * or the new list. initAdapter must run before loadData, because the response handler writes into
 * the adapter it creates.
 */
package com.drabenor.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drabenor.shoppingguide.page.brand.BrandActivity;
import com.drabenor.shoppingguide.page.brand.BrandListView;
import com.drabenor.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.drabenor.shoppingguide.page.brand.bean.BrandBean;
import com.drabenor.shoppingguide.util.ExposureReporter;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the brands of one category with their goods; drives the page's floating buttons.
 */
public class BrandListPresenterImpl implements BrandListPresenter {

    private final BrandListView view;
    private BrandListAdapter adapter;

    public BrandListPresenterImpl(BrandListView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        final RecyclerView list = view.getRecyclerList();
        // Kept final so the scroll callbacks can read the visible positions.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getHostActivity());
        list.setLayoutManager(layoutManager);
        // Starts with no data; loadData later replaces the list with setNewData.
        adapter = new BrandListAdapter(null);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes 1 when scrolling stops (idle) and 0 while the list moves, so the float
                // buttons react to the scroll state.
                ExposureReporter.showFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        BrandActivity.getFloatBtnNumLayout(), BrandActivity.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passes the first and last visible positions and the total brand count as text,
                // so the float button can show how far the user has scrolled; for example,
                // positions 3 to 5 of 20 brands.
                ExposureReporter.updateFloatButtonNum(layoutManager.findFirstVisibleItemPosition(),
                        String.valueOf(adapter.getData().size()), layoutManager.findLastVisibleItemPosition(),
                        BrandActivity.getFloatBtnLayout(), BrandActivity.getTextFloatBtnNumCurrent(),
                        BrandActivity.getTextFloatBtnNumTotal(), BrandActivity.getFloatBtnToTopLayout(), list);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        // 70001 is pull-to-refresh, whose swipe layout already shows progress, so only first loads
        // and retries show the loading view.
        if (loadType != 70001) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(view.getPageId()));
        ApiClient.INSTANCE.getBrandList(RequestSigner.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Stopped in both the success and error handlers, so a refresh spinner never
                    // stays on.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    List<BrandBean> brands = result.getData();
                    // Only status 0 with a non-null list counts as a result; anything else shows
                    // the server message as an error.
                    if (result.getStatus() != 0 || brands == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (brands.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // Replaces the whole list, so a refresh does not append duplicates.
                        adapter.setNewData(brands);
                    }
                }, e -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.showError(e);
                });
    }
}
