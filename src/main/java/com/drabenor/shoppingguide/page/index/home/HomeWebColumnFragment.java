/*
 * Shows one home tab as a web page inside a pull-to-refresh layout. newInstance stores the name,
 * URL and position as arguments. initView reads the URL, initialises the presenter and marks the
 * view prepared, and loadData then asks HomeWebColumnPresenter to load the page once the tab is
 * visible. Every visible load and every onResume resumes the presenter, and visible loads also
 * hide the parent's floating ad and button. Pull-to-refresh reloads through the presenter, while
 * retry reloads the web view directly.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.drabenor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.drabenor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 首页网页栏目
 */

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        HomeWebColumnView {

    private static final String PAGE_NAME = "page_name";
    /**
     * The URL key's text differs from the constant's name; newInstance and initView must both use
     * this constant.
     */
    private static final String PAGE_URL = "PAGE_STR_PARAM1";
    private static final String PAGE_INDEX = "page_index";
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    private HomeWebColumnPresenter presenter;
    String pageUrl;
    /**
     * Set by the first loadPage in loadData so later visible loads only resume the presenter;
     * onRefresh loads regardless of it.
     */
    private boolean dataLoaded = false;

    public static HomeWebColumnFragment newInstance(String pageName, String pageUrl, int pageIndex) {
        // String concatenation turns a null name or URL into the text "null", so the stored values
        // are never null.
        Bundle args = new Bundle();
        args.putString(PAGE_NAME, "" + pageName);
        args.putString(PAGE_URL, "" + pageUrl);
        args.putInt(PAGE_INDEX, pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            try {
                presenter.resume();
                // The parent's floating views are hidden on every visible load; any exception
                // here, such as from a null view, is swallowed so the page still loads.
                IndexHomeNewFragment.getFloatAdContainer().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnRelative().setVisibility(View.GONE);
            } catch (Exception ex) {
            }

            if (!dataLoaded) {
                presenter.loadPage();
                dataLoaded = true;
            }
        }
    }

    /**
     * 用户可见状态
     */
    @Override
    protected void onVisible() {
        super.onVisible();

    }


    /**
     * 用户不可见状态
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        setRetryListener();
        try {
            // If the arguments are missing, the exception is swallowed, pageUrl stays null, and
            // getUrl returns null.
            pageUrl = getArguments().getString(PAGE_URL);
        } catch (Exception ex) {

        }

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The presenter is initialised before isPrepared is set and loadData runs, so loadPage
        // sees a ready presenter.
        presenter.init();
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips resuming when the presenter has not been created yet.
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(int position) {
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getUrl() {
        return pageUrl;
    }

    @Override
    public void onRefresh() {
        presenter.loadPage();
    }

    @Override
    public void showError(String msg) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.hide();
        }
    }

    @Override
    public void onLoadFailed(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showLoadFailed();
        }
    }

    @Override
    public void showEmptyView() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            // Retry reloads the web view's current page itself rather than going through the
            // presenter.
            loadStatusView.setRetryClickListener(v -> {
                webviewColumn.reload();
            });
        }
    }
}
