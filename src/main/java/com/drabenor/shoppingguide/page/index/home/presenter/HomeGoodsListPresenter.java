/*
 * Loads one home category's goods page by page and shows them through a goods list adapter.
 * prepare wires the adapter, its load-more hook and the title, and ties list scrolling to the
 * float buttons of the parent fragment. loadData then fetches page 1, and each load-more fetches
 * the page after the last one shown. Every request carries the category id, the sort bar's current
 * sort and the max price, so a new order reloads from page 1. The page number and loaded flag are
 * the state that load shares with the load-more hook and isLoaded.
 */
package com.drabenor.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.home.HomeGoodsListView;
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
 * A home category's goods in the order the sort bar asks, ten a page, more on scroll.
 */
public class HomeGoodsListPresenter {

    /**
     * Sent as pageSize and handed to showPage with each result.
     */
    private static final int PAGE_SIZE = 10;

    private final HomeGoodsListView view;
    private NormGoodsListAdapter adapter;
    private int page;
    /**
     * Set by the first successful response, even an empty one; errors leave it false.
     */
    private boolean loaded;

    public HomeGoodsListPresenter(HomeGoodsListView view) {
        this.view = view;
    }

    public void prepare() {
        // Starts with no data; rows arrive through showPage.
        adapter = new NormGoodsListAdapter(R.layout.item_pick_goods, null);
        // page changes only when a load succeeds, so after page 3 a failed page 4 leaves it at 3
        // and the next scroll asks for page 4 again.
        adapter.setOnLoadMoreListener(() -> load(page + 1), view.getRecyclerView());
        view.getRecyclerView().setAdapter(adapter);
        view.getTitleText().setText(view.getPageTitle());
        showFloatButtons();
    }

    /**
     * Drives the floating count and back-to-top buttons of the tab that holds the page.
     */
    private void showFloatButtons() {
        // The view must be a Fragment for this cast, because the float buttons belong to its
        // parent fragment's layout.
        Fragment host = ((Fragment) view).getParentFragment();
        final View hostView = host == null ? null : host.getView();
        // Without a parent, its view or the float button container, no scroll listener is added
        // and the buttons are left alone.
        if (hostView == null || hostView.findViewById(R.id.relative_float_btn) == null) {
            return;
        }
        final RelativeLayout floatLayout = (RelativeLayout) hostView.findViewById(R.id.relative_float_btn);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes 1 once scrolling stops and 0 while it moves.
                ExposureReporter.showFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        (LinearLayout) hostView.findViewById(R.id.linear_float_btn_num),
                        (LinearLayout) hostView.findViewById(R.id.linear_float_btn_to_top));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the first and last visible positions and the number of goods loaded so
                // far, looking the count views up again on each event.
                ExposureReporter.updateFloatButtonNum(view.getLayoutManager().findFirstVisibleItemPosition(),
                        String.valueOf(adapter.getData().size()), view.getLayoutManager().findLastVisibleItemPosition(),
                        floatLayout, (TextView) hostView.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) hostView.findViewById(R.id.tv_float_btn_num_total),
                        (LinearLayout) hostView.findViewById(R.id.linear_float_btn_to_top), recyclerView);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * @param loadType 70004 first load or a new order, 70001 pull to refresh, 70002 retry
     */
    public void loadData(int loadType) {
        // A pull to refresh keeps the swipe spinner instead of the loading view; any other type
        // shows the loading view.
        if (loadType != 70001) {
            view.showLoading("");
        }
        // Every load type starts from page 1.
        load(1);
    }

    private void load(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getPageId());
        params.put("sort", String.valueOf(view.getOrderByView().getSort()));
        params.put("max_price", view.getMaxPrice());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        ApiClient.INSTANCE.getCategoryGoods(RequestSigner.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The spinner is stopped on both success and failure.
                    view.getSwipeLayout().setRefreshing(false);
                    List<NormGoodsBean> goods = result.getData();
                    // A non-zero status or a missing list counts as an error and carries the
                    // server's message; page and loaded stay as they were.
                    if (result.getStatus() != 0 || goods == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    loaded = true;
                    page = pageNo;
                    // showPage gets the page number, goods, page size and the no-more text, and a
                    // false result switches to the empty view.
                    if (adapter.showPage(pageNo, goods, PAGE_SIZE,
                            view.getHostActivity().getString(R.string.load_end_no_more_goods))) {
                        view.hideLoading();
                    } else {
                        view.showEmpty();
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.showError(e);
                });
    }
}
