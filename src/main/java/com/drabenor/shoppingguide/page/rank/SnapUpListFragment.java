/*
 * Shows one category of the snap-up ranking as a list and opens goods detail on tap. newInstance
 * packs the arguments, initView reads them back, builds the tracking routes and wires the views
 * and listeners, then lazyLoad asks the presenter for the list once the fragment is both prepared
 * and visible. The presenter answers through showLoading, showData and showError; showData
 * regroups the goods into one top-three row followed by one row per remaining goods, which the
 * click handler maps back to rank numbers. The host activity is held from attach to detach and
 * supplies the context for requests and the exposure-report parameters.
 */
package com.drabenor.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.drabenor.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.drabenor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.drabenor.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.drabenor.shoppingguide.util.ExposureReporter;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;
import com.drabenor.shoppingguide.util.track.event.route.ClickEventBuilder;
import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：疯抢榜 疯抢榜列表
 */
public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.SnapUpListView {

    /**
     * 宿主
     */
    private SnapUpActivity activity;
    /**
     * 加载状态控件
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * 加载骨架控件
     */
    private SkeletonScreen skeletonScreen;
    /**
     * 下拉/上拉刷新控件
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 商品列表
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * 商品列表适配器
     */
    private SnapUpListMultiAdapter adapter;
    /**
     * 区域ID
     */
    private int pageId;
    /**
     * 区域名称
     */
    private String pageName;
    /**
     * 分类所属第几个分类
     */
    private int pageIndex;
    /**
     * 埋点链接来源参数 这个是上一级（上上级）的来源信息
     */
    private String fromStat;
    /**
     * 埋点链接来源参数 包含疯抢榜分类名称
     */
    private String pageStat;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 列表布局管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * 需要定位到的商品ID
     */
    private String highlightGoodsId = "";
    /**
     * 加载的商品集合
     */
    private List<SnapUpListMultiItemPhp> dataList = new ArrayList<>();
    /**
     * 已加载的列表条目数
     */
    private int loadedCount = 0;
    /**
     * 控制滚动一次
     */
    private int scrollDone = 0;
    /**
     * 指定的滚动位置
     */
    private int targetPosition = 0;

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to the protected newPresenter; every later use casts getPresenter() to
        // SnapUpListPresenter, so an override must return that type.
        return newPresenter();
    }

    /**
     * The keys written here are the ones initView reads; the highlighted goods ID travels under
     * the generic key PAGE_STR_PARAM1.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName,
                                                 int pageIndex, String fromStat,
                                                 String highlightGoodsId) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        // Stored with putSerializable but read back with getString in initView, which works
        // because the value is a String.
        args.putSerializable("page_from_stat", fromStat);
        args.putString("PAGE_STR_PARAM1", highlightGoodsId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a SnapUpActivity, so this fragment
        // only runs inside that activity.
        activity = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The retry listeners and lazyLoad test this field and skip the request once it is null.
        activity = null;
    }

    protected SnapUpListPresenter newPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View rootView) {
        // 获取上个页面传递过来的分类数据
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        // Defaults: pageId falls back to -1 and pageIndex to 1 when the arguments lack them.
        pageIndex = getArguments().getInt("page_index", 1);
        // fromStat is then extended with the column-page segment, and pageStat extends that result
        // with the category name, so index 0 gives category number 1 in the click route.
        fromStat = getArguments().getString("page_from_stat", "");
        // 处理上个页面传递过来的埋点来源参数
        fromStat = EventStatHelper.buildRoute(false, fromStat, "疯抢榜栏目页");
        // 定义疯抢榜商品点击的名称
        categoryName = "疯抢榜分类" + (pageIndex + 1);
        // 处理分类页面点击的埋点信息
        pageStat = EventStatHelper.buildRoute(false, fromStat, categoryName);
        // 需要定位的商品ID
        highlightGoodsId = getArguments().getString("PAGE_STR_PARAM1");
        // 初始化数据展示控件
        swipeToLoadLayout.setRefreshEnabled(false);
        // Retry reruns the same request as lazyLoad, sending pageId as a string.
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    ((SnapUpListPresenter) getPresenter()).getSnapUpList(activity.getApplicationContext(), pageId + "");
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 定义适配器 点击事件 这里区分 点击获取排行的item
        adapter = new SnapUpListMultiAdapter(dataList, pageId);
        // item点击事件 商品详情
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows after the first each hold one goods item, so adapter position p is rank p +
                // 3: position 1 opens rank 4. The first row holds the top three, and the tapped
                // child view picks index 0, 1 or 2 of its list.
                switch (view.getId()) {
                    case R.id.linear_snap_up_item_base://(第4名及以后)排行基本数据类型
                        openGoodsDetail(position + 3,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base://(第1名)排行基本数据类型
                        openGoodsDetail(1,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base://(第2名)排行基本数据类型
                        openGoodsDetail(2,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base://(第3名)排行基本数据类型
                        openGoodsDetail(3,
                                SnapUpListFragment.this.adapter.getData().get(position)
                                        .getRankTopSnap().getData().get(2));
                        break;
                    default:
                        break;
                }
            }
        });
        // 重试加载
        adapter.setOnRetryListener(() -> {
            // Same request as the status-view retry, triggered from the adapter's retry view.
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).getSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        // 上拉加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Registering with recyclerGoodsList enables the adapter's load-more footer; the whole
            // list comes in one response and showData ends load-more with the no-more-goods text.
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);

        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because layoutManager above is a LinearLayoutManager; every
                // scroll passes the last visible row and a threshold of 10 to reportExposure.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 埋点逻辑处理
                reportExposure(lastVisibleItem, 10);
            }
        });
        isPrepared = true;
        // lazyLoad checks isVisibleToUser as well, so this call requests data only if the fragment
        // is already visible.
        lazyLoad();
    }

    /**
     * 处理曝光埋点
     *
     * @param lastVisibleItem  滚动时得到的可见条目位置
     * @param threshold        条目数阈值
     */
    private void reportExposure(int lastVisibleItem, int threshold) {
        // Any exception from the reporter or from the activity getters, including a null activity
        // after detach, is swallowed so scrolling carries on.
        try {
            // loadedCount counts rows, not goods: 13 goods give 1 top row plus 10 rows = 11, which
            // exceeds 10 and reports; 12 goods give 10 and report nothing.
            if (loadedCount > threshold) {
                ExposureReporter.recordExposure(lastVisibleItem,
                        loadedCount + "", threshold, activity.getExposurePageId(), activity.getExposurePageName(),
                        activity.getExposurePageType(), activity.getExposureRoute(), recyclerGoodsList);
                // Records the last visible row with the page details from the host, then submits
                // the collected exposure with the host's entry and route.
                ExposureReporter.submitExposure(0, activity.getExposureEntry(), activity.getExposureRoute());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void lazyLoad() {
        // 判断是否已经初始化了控件并且fragment在viewPager中已经是显示状态
        if (isVisibleToUser && isPrepared) {
            // A non-empty list means data is already shown, so returning to this page does not
            // fetch again; after an empty response dataList stays empty and the next visit
            // retries.
            if (dataList != null && dataList.size() != 0) {
                return;
            }
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).getSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        }
    }

    /**
     * 打开商品详情
     *
     * @param rank     名次位次
     * @param bean     普通商品信息JavaBean
     */
    private void openGoodsDetail(int rank, NormGoodsBean bean) {
        /**
         * 根据排名信息  获取对应排名的商品对象  进入商品详情
         */
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        // Only ID, image and title are copied into the detail bean.
        intentGoodsDetailBean.setId(bean.getId());
        intentGoodsDetailBean.setImage(bean.getImage());
        intentGoodsDetailBean.setGoodsName(bean.getTitle());
        // 处理点击事件的埋点
        ClickEventBuilder mClickEventBuilder = new ClickEventBuilder();
        mClickEventBuilder.setEventName("");
        mClickEventBuilder.setEventRoute(pageStat);
        // The bean carries pageStat so the detail page receives the route including this
        // category's name.
        intentGoodsDetailBean.setEventRoute(pageStat);
        GoodsNavigator.toGoodsDetail(getActivity(), intentGoodsDetailBean);
    }

    /**
     * 展示最新获取的数据，先将数据重新组装为适配器所需的条目类型
     *
     * @param data 疯抢榜数据
     */
    @Override
    public void showData(SnapUpListItemEntityPhp data) {
        // 控制首次加载或刷新，清空控件中的历史数据
        dataList = new ArrayList<>();
        // 重置已加载的条目数
        loadedCount = 0;
        // dataList and loadedCount are reset first, so a null or goods-less response leaves them
        // empty and shows the empty state.
        if (data != null) {
            // A fresh entity carries banner, deadline and server time plus only the top goods,
            // leaving the response's own goods list unchanged.
            SnapUpListItemEntityPhp snap = new SnapUpListItemEntityPhp();
            snap.setBanner(data.getBanner());
            snap.setDeadline(data.getDeadline());
            snap.setServer_time(data.getServer_time());
            List<NormGoodsBean> goodsList = data.getData();
            if (goodsList != null && goodsList.size() > 0) {
                // More than three goods yield one type-1 row with the first three and one type-2
                // row for each of the rest, so 5 goods give 3 rows; one to three goods yield only
                // the type-1 row.
                int size = goodsList.size();
                // 包含3个热销榜单信息
                if (size > 3) {
                    // 类型1：前三名
                    SnapUpListMultiItemPhp rankTop = new SnapUpListMultiItemPhp(1);
                    List<NormGoodsBean> listBeans = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        if (!TextUtils.isEmpty(highlightGoodsId) && highlightGoodsId.equals(goodsList.get(i).getId())) {
                            // A highlighted goods in the top three sits in row 0, which leaves
                            // targetPosition at 0 and skips the scroll below.
                            targetPosition = 0;
                        }
                        listBeans.add(goodsList.get(i));
                    }
                    snap.setData(listBeans);
                    rankTop.setRankTopSnap(snap);
                    dataList.add(rankTop);
                    for (int i = 3; i < size; i++) {
                        if (!TextUtils.isEmpty(highlightGoodsId) && highlightGoodsId.equals(goodsList.get(i).getId())) {
                            // Goods index i lands in row i - 3 + 1 because row 0 is the top-three
                            // row: index 5 goes to row 3.
                            targetPosition = i - 3 + 1;
                        }
                        // 类型2：第4名及以后
                        SnapUpListMultiItemPhp rankList = new SnapUpListMultiItemPhp(2);
                        rankList.setRankListSnap(goodsList.get(i));
                        dataList.add(rankList);
                    }
                    adapter.setNewData(dataList);
                    // scrollDone limits the jump to the highlighted row to the first response that
                    // finds it at a row other than 0.
                    if (targetPosition != 0 && scrollDone == 0) {
                        scrollDone = 1;
                        // Posted 100 ms later through the list's message queue, after setNewData
                        // has been handled; offset 0 puts the row at the top edge.
                        recyclerGoodsList.postDelayed(() -> layoutManager.scrollToPositionWithOffset(targetPosition, 0), 100);
                    }
                    // Both branches mark load-more finished with the no-more-goods text, since no
                    // further pages are requested.
                    adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods));
                    // Set after the rows are built, so reportExposure counts the top row as one
                    // item.
                    loadedCount = dataList.size();
                } else {
                    SnapUpListMultiItemPhp rankTop = new SnapUpListMultiItemPhp(1);
                    List<NormGoodsBean> listBeans = new ArrayList<>();
                    for (NormGoodsBean normGoodsBean : goodsList) {
                        listBeans.add(normGoodsBean);
                    }
                    snap.setData(listBeans);
                    rankTop.setRankTopSnap(snap);
                    dataList.add(rankTop);
                    adapter.setNewData(dataList);
                    adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods));
                    loadedCount = dataList.size();
                }
            } else {
                // The empty state also covers a response whose goods list is null.
                loadStatusView.showEmpty();
            }
        } else {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Hiding first drops any skeleton still showing before a new one is bound over
        // loadStatusView, with shimmer off.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        // The null checks cover calls after the view binder has cleared the fields.
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable e) {
        // hideLoading switches the status view to success and removes the skeleton, so showError
        // must come after it to leave the error state visible.
        super.showError(e);
        hideLoading();
        loadStatusView.showError();
    }

    /**
     * Presenter messages produce nothing on screen here.
     */
    @Override
    public void showMessage(String msg) {
    }
}
