/*
 * Feeds the pick list. prepare sets up the adapter, its load-more hook and a scroll listener, and
 * load fetches a page of picks, sending the last pushed link along. loadData, loadUrl and onLogin
 * all restart at page 1, and load-more asks for the page after the last one shown. The most recent
 * request is kept so pause can drop it, and scrolling keeps the float position count and buttons
 * in step.
 */
package com.drabenor.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.home.HomePickView;
import com.drabenor.shoppingguide.page.list.adapter.NormGoodsListAdapter;
import com.drabenor.shoppingguide.util.ExposureReporter;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The pick feed: goods in two staggered columns, ten a page, more on scroll.
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    private static final int PAGE_SIZE = 10;
    /** The link last pushed to the pick page; a pull to refresh clears it. */
    public static String url = "";

    private final HomePickView view;
    private NormGoodsListAdapter adapter;
    /**
     * Last page shown, moved only on success; load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Only the latest load is kept, since each call replaces it.
     */
    private Disposable request;

    public HomePickPresenterImpl(HomePickView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        adapter = new NormGoodsListAdapter(R.layout.item_pick_goods, null);
        adapter.setOnLoadMoreListener(() -> load(page + 1), view.getRecyclerView());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes 1 once scrolling stops and 0 while it moves.
                ExposureReporter.showFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getFloatBtnNumBase(), view.getFloatBtnToTop());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The array is sized for the two columns, and index 1 is the last visible position
                // in the second column.
                updateVisiblePosition(view.getLayoutManager().findLastVisibleItemPositions(new int[2])[1]);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        load(1);
    }

    @Override
    public void loadUrl(String url) {
        load(1);
    }

    private void load(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("push_url", url == null ? "" : url);
        request = ApiClient.INSTANCE.getHomePick(RequestSigner.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeLayout().setRefreshing(false);
                    List<NormGoodsBean> goods = result.getData();
                    // A non-zero status or a missing list shows the error with the server's
                    // message and leaves page unchanged.
                    if (result.getStatus() != 0 || goods == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    // The loading view is hidden before the rows are set, and a false showPage
                    // result then switches to the empty view.
                    view.hideLoading();
                    page = pageNo;
                    if (!adapter.showPage(pageNo, goods, PAGE_SIZE,
                            view.getHostActivity().getString(R.string.load_end_no_more_goods))) {
                        view.showEmpty();
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(e);
                });
    }

    /**
     * Signing in can change what the feed offers, so it loads again.
     */
    @Override
    public void onLogin() {
        load(1);
    }

    /**
     * A load still under way is dropped when the page is paused.
     */
    @Override
    public void pause() {
        // Only a live request is disposed, and only then is the spinner stopped, since that
        // request's callbacks will no longer run to stop it.
        if (request != null && !request.isDisposed()) {
            request.dispose();
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    @Override
    public void updateVisiblePosition(int position) {
        // Skips until prepare has made the adapter, and also when the page has no float button
        // layout.
        if (adapter == null || view.getFloatBtnRelative() == null) {
            return;
        }
        // Pairs the first visible position of the first column with the given last position and
        // the loaded count.
        ExposureReporter.updateFloatButtonNum(view.getLayoutManager().findFirstVisibleItemPositions(new int[2])[0],
                String.valueOf(adapter.getData().size()), position, view.getFloatBtnRelative(),
                view.getNumCurrentText(), view.getNumTotalText(), view.getFloatBtnToTop(), view.getRecyclerView());
    }
}
