/*
 * Fetches the goods of the round the view holds and puts them into a NormGoodsListAdapter. That
 * adapter is created and attached in init, so init must run before loadData. The scroll listener
 * passes 1 to showFloatButtons when scrolling stops and 0 otherwise, and on each scroll it stores
 * the last visible position, which refreshes the position counter. The view, adapter and
 * currentPosition are shared by these main-thread callbacks.
 */
package com.drabenor.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;

import com.drabenor.shoppingguide.page.list.adapter.NormGoodsListAdapter;
import com.drabenor.shoppingguide.page.mrbj.HalfFareGoodsListView;
import com.drabenor.shoppingguide.util.ExposureReporter;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the goods of one half-price round; drives the page's floating buttons.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final HalfFareGoodsListView view;
    private NormGoodsListAdapter adapter;
    /**
     * Last visible item position, passed to ExposureReporter together with the first visible
     * position and the row total.
     */
    private int currentPosition;

    public GoodsListPresenterImpl(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
        // The adapter is null before init, so a position set earlier is only stored.
        if (adapter != null) {
            updateFloatButtons();
        }
    }

    private void updateFloatButtons() {
        // The total is passed as text, so 20 loaded rows are passed as "20".
        ExposureReporter.updateFloatButtonNum(view.getLayoutManager().findFirstVisibleItemPosition(),
                String.valueOf(adapter.getData().size()), currentPosition, view.getRelativeFloatBtn(),
                view.getTextCurrentNum(), view.getTextTotalNum(), view.getLinearToTop(), view.getRecyclerView());
    }

    @Override
    public void init() {
        adapter = new NormGoodsListAdapter(null);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ExposureReporter.showFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getLinearFloatNum(), view.getLinearToTop());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        // Pull to refresh (70001) skips the loading view. First load (70004) and retry (70002)
        // show it.
        if (loadType != 70001) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("round_id", view.getRoundBean().getId());
        ApiClient.INSTANCE.getHalfPriceGoods(RequestSigner.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Cleared on both success and error, so the pull spinner stops whatever the
                    // outcome.
                    view.getSwipeLayout().setRefreshing(false);
                    List<NormGoodsBean> goods = result.getData();
                    if (result.getStatus() != 0 || goods == null) {
                        // A failed status is wrapped in an exception that carries the server
                        // message, so both failure paths reach showError(Throwable).
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (goods.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // setNewData replaces the rows, so a refresh does not append duplicates.
                        adapter.setNewData(goods);
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(e);
                });
    }
}
