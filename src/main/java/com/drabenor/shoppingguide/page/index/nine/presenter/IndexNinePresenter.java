/*
 * Turns the 9.9 page reply into a navigation grid and one goods tab per category. loadData fetches
 * on the io thread and handles the reply on the main thread. It chooses the error, empty or
 * content state and passes content to showPage. The grid is refilled on every good reply, but the
 * tabs are built only from the first non-empty category list. categories keeps that list so
 * handleUrl can turn a category id into a tab. Grid taps and handleUrl both end in openGather or a
 * global jump.
 */
package com.drabenor.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;

import com.drabenor.shoppingguide.adapter.FragmentTabAdapter;
import com.drabenor.shoppingguide.page.index.home.HomeGoodsListFragment;
import com.drabenor.shoppingguide.page.index.nine.IndexNineView;
import com.drabenor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.drabenor.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.drabenor.shoppingguide.page.index.nine.bean.NinePageBean;
import com.drabenor.shoppingguide.util.intent.global.GlobalIntentUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 tab: its navigation entries and one goods page a 9.9 category.
 */
public class IndexNinePresenter {

    /** The 9.9 pages list goods at this price or less. */
    public static final String NINE_PRICE = "9.9";

    private final IndexNineView view;
    /**
     * Filled once, in tab order, by the first good reply; index i here is page i of the view
     * pager.
     */
    private final List<NinePageBean.Category> categories = new ArrayList<>();
    /**
     * Created on the first content reply and reused afterwards, so its click listener and grid
     * layout are set only once.
     */
    private NineNavigationAdapter navigationAdapter;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * @param loadType 70002 first load or retry, 70001 pull to refresh
     */
    public void loadData(final int loadType) {
        // A pull to refresh (70001) skips the full-screen loading view; any other value shows it.
        if (loadType != 70001) {
            view.showLoadingView();
        }
        ApiClient.INSTANCE.getNinePage(RequestSigner.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply path and the error path both stop the refresh indicator, whichever
                    // load started it.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    NinePageBean page = result.getData();
                    // A non-zero status or missing data is an error carrying the server's message;
                    // data with a null or empty category list counts as empty.
                    if (result.getStatus() != 0 || page == null) {
                        view.showErrorView(new IllegalStateException(result.getMsg()));
                    } else if (page.getCategories() == null || page.getCategories().isEmpty()) {
                        view.showEmptyView(result.getMsg());
                    } else {
                        view.showContentView();
                        showPage(page);
                    }
                }, e -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.showErrorView(e);
                });
    }

    public void refresh() {
        loadData(70001);
    }

    private void showPage(NinePageBean page) {
        final Activity activity = view.getHostActivity();
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter(null);
            navigationAdapter.setOnItemClickListener((adapter, v, position) -> open(navigationAdapter.getItem(position)));
            // Four navigation entries per row.
            view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(activity, 4));
            view.getNavigationRecycler().setAdapter(navigationAdapter);
        }
        // The navigation entries are replaced on every good reply, refreshes included.
        navigationAdapter.setNewData(page.getNavigation());
        // Once the tabs exist, a refresh updates only the navigation, and later category changes
        // from the server are not shown.
        if (!categories.isEmpty()) {
            return;
        }
        categories.addAll(page.getCategories());
        List<Fragment> pages = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = categories.get(i).getName();
            // Each tab gets its category's name, id, index and the 9.9 price limit.
            pages.add(HomeGoodsListFragment.newInstance(titles[i], categories.get(i).getId(), i, NINE_PRICE));
        }
        view.getViewPager().setAdapter(new FragmentTabAdapter(view.getTabFragmentManager(), pages));
        view.getTabLayout().setViewPager(view.getViewPager(), titles);
        // Reached only on the first build of the tabs.
        view.onInitComplete();
    }

    private void openGather(String title, String tag) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, NineGatherGoodsListActivity.class)
                .putExtra("intent_title", title).putExtra("intent_tag", tag));
    }

    private void open(NinePageBean.Navigation entry) {
        Activity activity = view.getHostActivity();
        // An entry with a non-empty tag opens its gathered goods list; otherwise its jump goes to
        // the shared jump handler, marked with "Nine".
        if (entry.getTag() != null && !entry.getTag().isEmpty()) {
            openGather(entry.getTitle(), entry.getTag());
        } else {
            GlobalIntentUtil.startJump(activity, entry.getJump(), "Nine");
        }
    }

    /**
     * Shows what a jump's address names: its category ("cid") or its gathered goods ("tag").
     */
    public void handleUrl(String url) {
        // A null address is parsed as empty, so it has no query values and nothing happens.
        Uri uri = Uri.parse(url == null ? "" : url);
        String tag = uri.getQueryParameter("tag");
        // A tag wins over a cid. Example: "page?cid=5" with category ids [3, 5] and no tag selects
        // tab 1; a cid that matches no category, or a call before the tabs are built, changes
        // nothing.
        if (tag != null) {
            openGather(uri.getQueryParameter("title"), tag);
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(uri.getQueryParameter("cid"))) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }
}
