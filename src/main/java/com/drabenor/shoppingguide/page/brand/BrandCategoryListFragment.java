/*
 * Shows one brand category page as a fragment. newInstance packs the page id, name, two
 * parameters, index, background image URL and stat source into arguments, and initView unpacks
 * them, loads the background and tries the first load. That load runs only when the fragment is
 * visible and prepared and its list has no adapter yet. Pull-to-refresh and the error view's retry
 * then reload through BrandListPresenterImpl, each with its own code. As BrandListView, the
 * fragment exposes its views and page values to the presenter and switches a skeleton placeholder
 * and the status view between loading, content, error and empty.
 */
package com.drabenor.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.drabenor.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * @Description 品牌 fragment
 */
public class BrandCategoryListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        BrandListView {


    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    private String pageUrl;
    private String fromStat;
    private int pageCount = 0;
    private SkeletonScreen skeleton;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /*下拉刷新view*/
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /*下拉刷新目标recyclerView*/
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    /**
     * Read with a default of 1 when the argument is missing.
     */
    private int pageIndex;
    /**
     * Read with a default of -1 when the argument is missing.
     */
    private int pageId;
    private String pageName;
    private String pageParam1;
    private String pageParam2;
    private BrandListPresenter presenter;

    public static BrandCategoryListFragment newInstance(int pageId, String pageName, String param1, String param2, int index, String pageUrl, String fromStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        // param1, param2 and fromStat go in with putSerializable but are read back with getString,
        // which works because the stored value is a String.
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", index);
        args.putSerializable("page_from_stat", fromStat);
        args.putString("page_url", pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        // The retry listener is registered before the arguments are read. isPrepared is set only
        // once the views and values are in place, so the loadData guard lets the first load
        // through. The refresh listener is attached last.
        setRetryListener();
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
        pageParam2 = getArguments().getString("PAGE_STR_PARAM2");
        // The stat position is pageIndex + 1 as text. For example, index 0 gives "1", and a
        // missing index defaults to 1 and gives "2".
        fromStat = EventStatHelper.buildStat(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = getArguments().getString("page_url");
        Glide.with(getActivity()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void reloadArguments() {
        super.reloadArguments();
        // Re-reads the arguments only when the fragment was initialized but pageName is null.
        // Unlike initView, it leaves fromStat and pageUrl as they are.
        if (isInitialized && pageName == null) {
            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
            pageParam2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void loadData() {
        // 首次加载
        if (isVisibleToUser && isPrepared) {
            try {
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.initAdapter();
                    // The first load passes 70004, while refresh passes 70001 and retry passes
                    // 70002, so the presenter receives a different code for each trigger.
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout on a pull-down, and reloads with the refresh code.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageParam1() {
        return pageParam1;
    }

    @Override
    public String getPageParam2() {
        return pageParam2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBgImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getRecyclerBrandBac() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        // hideLoading runs first so any earlier skeleton is hidden before a new one is bound. Only
        // the newest skeleton is kept for hideLoading.
        hideLoading();
        // Binds a shimmering placeholder layout in place of loadStatusView, with a 1000 ms shimmer
        // at a 30-degree angle.
        skeleton = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        // skeleton stays null until the first showLoading, so before then hideLoading only resets
        // the status view.
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Removes the skeleton and returns the status view to content before switching it to the
        // error state.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        //错误重新加载
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry passes its own code, distinct from the first load and refresh.
                    presenter.loadData(70002);
                }
            });
        }
    }

}
