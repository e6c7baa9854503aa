/*
 * Fetches the signed brand page request on the io scheduler and handles the result on the main
 * thread. A non-zero status or missing data becomes an error state, no categories becomes the
 * empty state, and otherwise the title, top image and one tab page per category are built.
 */
package com.drabenor.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;

import com.drabenor.shoppingguide.adapter.FragmentTabAdapter;
import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.page.brand.BrandCategoryListFragment;
import com.drabenor.shoppingguide.page.brand.BrandView;
import com.drabenor.shoppingguide.page.brand.bean.BrandCategoryBean;
import com.drabenor.shoppingguide.page.brand.bean.BrandPageBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the brand categories and shows one page a category under the title the page was
 * opened with.
 */
public class BrandActivityPresenter implements BrandPresenter {

    private final BrandView view;

    public BrandActivityPresenter(BrandView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // An empty message shows the loading state without text.
        view.showLoading("");
        BaseFgActivity activity = view.getActivity();
        ApiClient.INSTANCE.getBrandPage(RequestSigner.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BrandPageBean page = result.getData();
                    // Status 0 is the only success. The server message is wrapped in an exception
                    // so the same showError path serves both server and network failures.
                    if (result.getStatus() != 0 || page == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (page.getCategories() == null || page.getCategories().isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // Only reached with at least one category, so the pager never gets an
                        // empty adapter.
                        showPage(activity, page);
                    }
                }, view::showError);
    }

    private void showPage(BaseFgActivity activity, BrandPageBean page) {
        // The title comes from the intent_title extra the activity was started with, not from the
        // response.
        view.getTitleView().setText(activity.getIntent().getStringExtra("intent_title"));
        ImageLoader.with(activity).load(page.getTop_img(), view.getTopBarImage());
        List<Fragment> pages = new ArrayList<>();
        // Titles and pages share one index, so tab i labels page i. For example, three categories
        // give titles[0..2] and pages 0..2.
        String[] titles = new String[page.getCategories().size()];
        for (int i = 0; i < titles.length; i++) {
            BrandCategoryBean category = page.getCategories().get(i);
            titles[i] = category.getName();
            // Each page gets the category id, the name, two empty params, its position, its
            // background picture and the page title.
            pages.add(BrandCategoryListFragment.newInstance(category.getId(), category.getName(), "", "", i,
                    category.getPic(), activity.getIntent().getStringExtra("intent_title")));
        }
        // Pages are given to the pager's adapter before setViewPager, so the tab layout sees the
        // full page count.
        view.getViewPager().setAdapter(new FragmentTabAdapter(activity.getSupportFragmentManager(), pages));
        view.getTabLayout().setViewPager(view.getViewPager(), titles);
    }
}
