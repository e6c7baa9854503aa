/*
 * Shows one things category's goods in pages of ten, loaded by the fragment itself. The first load
 * runs when the page is first visible and ready; later loads come from refresh, retry and
 * scrolling to the end. Replies set the status view, and only a good reply moves the page counter.
 * Each row's share button leads through a channel panel to shareTo, which picks a save, a
 * text-and-image share or a web share by channel type. Scrolling reports its state and visible
 * range to the parent ThingPickFragment, which must be the host.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.detail.util.ViewScreenshotUtil;
import com.drabenor.shoppingguide.page.list.adapter.NormGoodsListAdapter;
import com.drabenor.shoppingguide.util.common.ActivityStatUtil;
import com.drabenor.shoppingguide.util.dialog.ThingShareChanelDialogFragment;
import com.drabenor.shoppingguide.util.dialog.ThingShareDialogFragment;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.ShareChanelLocalBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One things category page: its goods, ten a page, more on scroll, each with a share action;
 * its scrolling drives the parent page's floating buttons.
 */
public class ThingPickSubFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;
    /**
     * Indexed by channel type: 2, 3 and 5 map to a medium, while 0, 1 and 4 have their own cases
     * in shareTo and are never read here. Example: type 3 shares to WEIXIN_CIRCLE.
     */
    private static final SHARE_MEDIA[] CHANNEL_MEDIA = {null, null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, null, SHARE_MEDIA.QQ};

    private ThingsCategoryBean.CategoriesBean.ChildBean child;
    private SwipeToLoadLayout swipeLayout;
    private LoadStatusView loadStatusView;
    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private NormGoodsListAdapter adapter;
    /**
     * The last page shown; it stays 0 until the first good reply, which is what lets loadData
     * start only once.
     */
    private int page;

    public static ThingPickSubFragment newInstance(String parentId, ThingsCategoryBean.CategoriesBean.ChildBean child) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        // Only the child is read back, in initView; its id is the category sent with each request.
        args.putParcelable("child", child);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_swipe_list, container, false);
    }

    /**
     * The page loads by itself; it has no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        child = getArguments().getParcelable("child");
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.load_status_view);
        list = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        adapter = new NormGoodsListAdapter(null) {
            @Override
            protected void convert(BaseViewHolder helper, NormGoodsBean item) {
                super.convert(helper, item);
                // The share button is registered as a child-click view, so its taps reach the
                // item-child listener below and not the row.
                helper.setGone(R.id.tv_thing_share, true).addOnClickListener(R.id.tv_thing_share);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> share(adapter.getItem(position)));
        // Loading more asks for the page after the last one shown: with page 2 shown, the next
        // request is for page 3.
        adapter.setOnLoadMoreListener(() -> load(page + 1), list);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes 1 when the list settles and 0 while it moves.
                parent().updateFloatButtons(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // On each scroll step the parent gets the first and last visible positions.
                parent().updateFloatBtnProgress(layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(), recyclerView);
            }
        });
        // Pull to refresh and retry both start again at page 1.
        swipeLayout.setOnRefreshListener(() -> load(1));
        loadStatusView.setRetryClickListener(v -> load(1));
        // Set last, so loadData cannot run before the views exist.
        isPrepared = true;
    }

    private ThingPickFragment parent() {
        // The cast needs a ThingPickFragment as the parent; any other host throws
        // ClassCastException.
        return (ThingPickFragment) getParentFragment();
    }

    @Override
    protected void loadData() {
        // A load starts only when the page is visible, its views are ready and no page has loaded
        // yet. After a failed first load page stays 0, so the next time the page becomes visible
        // it tries again.
        if (isVisibleToUser && isPrepared && page == 0) {
            loadStatusView.showLoading();
            load(1);
        }
    }

    private void load(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", child.getId());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        ApiClient.INSTANCE.getThingsGoods(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply path and the error path both stop the refresh indicator.
                    swipeLayout.setRefreshing(false);
                    List<NormGoodsBean> goods = result.getData();
                    // A non-zero status or a missing list is an error, and page is left unchanged
                    // so the same page can be asked for again.
                    if (result.getStatus() != 0 || goods == null) {
                        loadStatusView.showError();
                        return;
                    }
                    page = pageNo;
                    // The adapter's showPage gets the page number, the list, the page size and the
                    // end text, and its result picks the content or the empty view.
                    if (adapter.showPage(pageNo, goods, PAGE_SIZE, getString(R.string.load_end_no_more_goods))) {
                        loadStatusView.showContent();
                    } else {
                        loadStatusView.showEmpty();
                    }
                }, e -> {
                    swipeLayout.setRefreshing(false);
                    loadStatusView.showError();
                });
    }

    /**
     * The share panel, then the chosen channel's instructions with the goods' text copied; a tap
     * on the channel shares. The two save channels (types 0 and 1) hide that channel, so they save
     * when picked.
     */
    private void share(final NormGoodsBean goods) {
        final ThingShareDialogFragment panel = ThingShareDialogFragment.newInstance(!TextUtils.isEmpty(goods.getVideo_url()));
        panel.setOnShareChannelClickListener(channel -> {
            panel.dismiss();
            // Every pick copies the title and details, joined by a newline, before the channel
            // dialog opens.
            ActivityStatUtil.copyToClipboard(goods.getTitle() + "\n" + goods.getDetails());
            final ThingShareChanelDialogFragment steps = ThingShareChanelDialogFragment.newInstance(channel);
            // Higher types share only after the tap in the steps dialog; no listener is set there
            // for types 0 and 1.
            if (channel.getType() <= 1) {
                shareTo(channel, goods);
            } else {
                steps.setOnChannelClickListener(v -> {
                    steps.dismiss();
                    shareTo(channel, goods);
                });
            }
            // The steps dialog is shown in both cases.
            steps.show(getChildFragmentManager(), "ThingShareChanelDialogFragment");
        });
        panel.show(getChildFragmentManager(), "ThingShareDialogFragment");
    }

    private void shareTo(ShareChanelLocalBean channel, final NormGoodsBean goods) {
        final Activity host = activity;
        final String text = goods.getTitle() + "\n" + goods.getDetails();
        switch (channel.getType()) {
            case 0:
                // Type 0 shares the text with the video address.
                ShareManager.getInstance().shareTextAndImage(host, text, goods.getVideo_url());
                break;
            case 1:
                // The picture is fetched as a bitmap and saved as "goods_<id>.png"; a failed fetch
                // shows a toast.
                Glide.with(host).load(goods.getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap picture, GlideAnimation<? super Bitmap> animation) {
                        ViewScreenshotUtil.saveBitmap(host, picture, 100, "goods_" + goods.getId() + ".png");
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        ToastHelper.showShortRes(R.string.save_picture_failed);
                    }
                });
                break;
            case 4:
                // Type 4 shares the text with the picture address.
                ShareManager.getInstance().shareTextAndImage(host, text, goods.getImage());
                break;
            default:
                // Any other type shares the goods link as a web page, with its title and details,
                // to the medium looked up in CHANNEL_MEDIA.
                ShareManager.getInstance().shareWeb(host, CHANNEL_MEDIA[channel.getType()], goods.getUrl(), goods.getTitle(),
                        goods.getDetails(), null, null);
                break;
        }
    }
}
