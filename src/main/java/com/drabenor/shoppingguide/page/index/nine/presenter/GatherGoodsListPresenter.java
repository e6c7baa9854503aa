/*
 * Loads the goods gathered under one tag page by page into a vertical list. init sets the layout
 * manager, adapter, load-more hook and float-button scroll listener, then tells the view it is
 * ready. loadData fetches page 1, and each load-more fetches the page after the last one shown.
 * Every request is added to the view's disposables, and the tag comes from the page intent's
 * intent_tag extra.
 */
package com.drabenor.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.nine.GatherGoodsListView;
import com.drabenor.shoppingguide.page.list.adapter.NormGoodsListAdapter;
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
 * The goods gathered under the page's tag, twenty a page, more on scroll.
 */
public class GatherGoodsListPresenter implements GatherGoodsPresenter {

    /**
     * Sent as pageSize and handed to showPage with each result.
     */
    private static final int PAGE_SIZE = 20;

    private final GatherGoodsListView view;
    private NormGoodsListAdapter adapter;
    /**
     * Last page shown, moved only on success: after page 2, a failed page 3 leaves it at 2, so the
     * next scroll asks for page 3 again.
     */
    private int page;

    public GatherGoodsListPresenter(GatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final RecyclerView list = view.getRecyclerGoodsList();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getActivity());
        list.setLayoutManager(layoutManager);
        adapter = new NormGoodsListAdapter(null);
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes 1 once scrolling stops and 0 while it moves.
                ExposureReporter.showFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the first and last visible positions and the count of goods loaded so
                // far.
                ExposureReporter.updateFloatButtonNum(layoutManager.findFirstVisibleItemPosition(),
                        String.valueOf(adapter.getData().size()), layoutManager.findLastVisibleItemPosition(),
                        view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                        view.getFloatBtnToTopLayout(), list);
            }
        });
        // Comes last, once the list, adapter and listener are in place.
        view.onInitComplete();
    }

    @Override
    public void loadData(int loadType) {
        // A pull to refresh keeps the swipe spinner instead of the loading view.
        if (loadType != 70001) {
            view.showLoadingView();
        }
        load(1);
    }

    private void load(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", view.getPageIntent().getStringExtra("intent_tag"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Added to the view's group, so clearing the group drops the request.
        view.getDisposables().add(ApiClient.INSTANCE.getGatherGoods(RequestSigner.buildParams(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    List<NormGoodsBean> goods = result.getData();
                    // A non-zero status or a missing list shows the error with the server's
                    // message and leaves page unchanged.
                    if (result.getStatus() != 0 || goods == null) {
                        view.showErrorView(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    page = pageNo;
                    if (adapter.showPage(pageNo, goods, PAGE_SIZE, view.getActivity().getString(R.string.load_end_no_more_goods))) {
                        view.showContentView();
                    } else {
                        // The empty view gets the server's message.
                        view.showEmptyView(result.getMsg());
                    }
                }, e -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.showErrorView(e);
                }));
    }
}
