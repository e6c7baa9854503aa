/*
 * Shows a titled goods list page with pull-to-refresh, a back button and a group of floating
 * buttons, with GatherGoodsListPresenter doing the loading. parseIntentExtras builds tagSuffix
 * from the "intent_tag" extra. initView takes the title from "intent_title" and wires up retry,
 * refresh and the back button. initData starts the first load only while the list has no adapter.
 * The presenter reaches the widgets, the page intent and the shared disposables through the
 * GatherGoodsListView getters, and reports state through the show methods. The first load and
 * retry pass 70002, while pull-to-refresh passes 70001.
 */
package com.drabenor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.page.index.nine.presenter.GatherGoodsListPresenter;
import com.drabenor.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.dtk.lib_base.util.TitleBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class NineGatherGoodsListActivity extends BaseFgActivity
        implements OnRefreshListener, GatherGoodsListView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * Declared with the GatherGoodsPresenter type and created in initPresenter. initData, refresh
     * and retry all go through it.
     */
    private GatherGoodsPresenter presenter;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * Default text, which initView replaces with the "intent_title" extra.
     */
    private String title = "Title";

    @Override
    public void initPresenter() {
        presenter = new GatherGoodsListPresenter(this);
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntentExtras() {
        // Puts an underscore before the tag, so "abc" becomes "_abc". If the extra is missing,
        // string concatenation gives "_null".
        tagSuffix = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        // Runs only while the list has no adapter, so a repeat call after the list is filled
        // neither re-inits nor reloads. presenter must already be set by initPresenter, or this
        // line throws a NullPointerException.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If the extra is missing, the default title is replaced with null before it is set on
        // tvGoodsListTitle below.
        title = intent.getStringExtra("intent_title");
        setupRetryListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself receives the click, and onClick below finishes the page for this id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        TitleBarUtil.adaptStatusBar(this, ll_title_bar, true);
    }


    /**
     * ======================================== Events Callbacks============================================
     */

    @Override
    public void onClick(View v) {
        // Only linear_left_back is handled. Clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }


    /**
     * ======================================== View ========================================
     */

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        // Returns the CompositeDisposable inherited from BaseFgActivity, so the presenter shares
        // the activity's disposables.
        return disposables;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getPageIntent() {
        // Returns the inherited intent field, the same one read in parseIntentExtras and initView.
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }


    /**
     * ======================================== Refresh & Load ========================================
     */

    @Override
    public void onRefresh() {
        // Refresh passes 70001, unlike the 70002 used by initData and retry. It also skips
        // presenter.init and the adapter check.
        presenter.loadData(70001);
    }

    @Override
    public void showEmptyView(String msg) {
        // msg is not displayed. The null check turns the call into a no-op once unbind has cleared
        // loadStatusView.
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoadingView() {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showErrorView(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showContentView() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void setupRetryListener() {
        if (loadStatusView != null) {
            // Retry calls loadData directly, without presenter.init and without initData's adapter
            // check. The presenter null check covers a click that comes before initPresenter has
            // run.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }
}
