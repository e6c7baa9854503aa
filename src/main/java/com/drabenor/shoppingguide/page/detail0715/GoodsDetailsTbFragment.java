/*
 * Shows a product detail page as one vertical list whose sections come from beans the fragment
 * fills and hands to an adapter, with a title bar that fades in as the list scrolls and four tabs
 * that follow and jump to sections. newInstance stores the intent bean and an already loaded goods
 * detail as arguments. initView sizes the status bar spacer, builds the list and adapter, then
 * reads the arguments, binds the goods and asks the presenter for comment intro, shop, detail
 * pictures, recommendations and, for origin "dtk", other buyers. Presenter results arrive through
 * the show* callbacks, which update beans and push them into the adapter. A scroll listener drives
 * updateTitleBar and syncIndicator and is detached briefly while a tab jump runs; a comments
 * overlay lives in a child container closed through dismissComments.
 */
package com.drabenor.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.config.AppConfigManager;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.page.detail.bean.DetailPicBean;
import com.drabenor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.drabenor.shoppingguide.page.detail.bean.RecommendHotBean;
import com.drabenor.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailLabelBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailPicSection;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailPriceBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailRecommendBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailShopBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailTopBean;
import com.drabenor.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.drabenor.shoppingguide.page.detail0715.presenter.GoodsDetailPresenter;
import com.drabenor.shoppingguide.util.intent.web.WebIntentUtil;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.widget.popmore.PopMoreUtil;
import com.drabenor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详-tb
 */

public class GoodsDetailsTbFragment extends BaseMvpFragment implements GoodsDetailContract.GoodsDetailView {
    /**
     * With the offset from computeScrollOffset, alpha is min(max(dis, 0), 600) / 600, so a 300 px
     * scroll gives 0.5 and anything from 600 px on gives a fully opaque title bar.
     */
    private static final int GRAVITATION = 600;//滑动大于这个值 标题字体背景不透明
    /**
     * The side circles fade over the first 350 px: at dis 280 their alpha is min(1 - 0.8, 0.3) =
     * 0.2, from 350 on it is 0, and it never rises above 0.3.
     */
    private static final int GRAVITATION_LEFT = 350;//滑动到这个值时 标题左右2个圆形背景透明度降为0
    /**
     * Filled in loadArguments and also handed to the more-menu popup; it stays null when the
     * arguments hold no intent bean.
     */
    private IntentGoodsDetailBean intentBean;

    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;

    private GoodsDetailsTbCommentsFragment commentsFragment;

    /**
     * Only refreshed while item 0 is the first visible item; before that it is 0, so every
     * computed offset is just minus the first item's top.
     */
    private int itemHeight = 0;//第0个item的高度 用于计算滑动距离以修改TitleBar

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    //参数
    private String goodsId = "";
    /**
     * These defaults stay when no intent bean is passed; goodsId and origin feed the
     * recommendation request, and only origin "dtk" adds the other-buyers request.
     */
    private String relationId = "";
    private String origin = "dtk";

    //intent
    private static final String INTENT_BEAN_GOODS_DETAIL = "intentBean";
    /**
     * Keys written by newInstance and read back in loadArguments; the two must match or the
     * arguments come back null.
     */
    private static final String INTENT_DATA_GOODS_DETAIL = "intent_data_goods_detail";
    /**
     * Set only when the host is GoodsDetailActivity; with any other host the coupon-buy tap does
     * nothing.
     */
    private GoodsDetailActivity activity;
    /**
     * Written only by showComments and read by dismissComments, so it mirrors whether the overlay
     * container is visible.
     */
    private boolean commentsShown = false;

    /**
     * 创建Presenter
     *
     * @return
     */
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected void initView(View view) {
        if (getActivity() instanceof GoodsDetailActivity) {
            activity = (GoodsDetailActivity) getActivity();
        }
        //状态栏高度计算 并设置
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();//总高度
        // The spacer's parent must give it RelativeLayout params for this cast; setting its height
        // to the status bar height keeps the title content below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        layoutParams.height = statusBarHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(layoutParams);
        //Top-Back
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //Top-More
        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtil.showPopMore(getActivity(), intentBean, relative_title_more);
            }
        });
        //Data
        initRecycler();
        // initRecycler has to run first, because bindGoods and every show* callback write into the
        // adapter it creates.
        loadArguments(getArguments());
    }

    private void initArgs(Bundle bundle) {
    }

    private String eventRoute;

    /**
     * Reads the intent bean first so goodsId and origin are set before the requests that use them;
     * without a goods detail bean nothing is requested or bound and the list keeps the empty beans
     * from initRecycler.
     */
    private void loadArguments(Bundle bundle) {
        if (bundle != null) {
            intentBean = (IntentGoodsDetailBean) bundle.getSerializable(INTENT_BEAN_GOODS_DETAIL);
            if (intentBean != null) {
                eventRoute = intentBean.getEventRoute();
                goodsId = intentBean.getId();
                relationId = intentBean.getRelationId();
                origin = intentBean.getOrigin();
            }
            goodsDetail = (GoodsDetailNewBean) bundle.getSerializable(INTENT_DATA_GOODS_DETAIL);
            // The detail's goods id keys the comment, shop and picture requests, while the
            // recommendation request also passes goodsId and origin from the intent bean;
            // bindGoods then fills the top, label and price sections from the detail itself.
            if (goodsDetail != null) {
                //请求
                ((GoodsDetailPresenter) getPresenter()).loadCommentIntro(getActivity().getApplicationContext(), goodsDetail.getGoods_id());
                ((GoodsDetailPresenter) getPresenter()).loadShopInfo(getActivity().getApplicationContext(), goodsDetail.getGoods_id());
                ((GoodsDetailPresenter) getPresenter()).loadDetailPics(getActivity().getApplicationContext(), goodsDetail.getGoods_id());
                ((GoodsDetailPresenter) getPresenter()).loadRecommendHot(getActivity().getApplicationContext(), goodsId, goodsDetail.getGoods_id(), origin);
                //绑定商品
                bindGoods(goodsDetail);
                //只有dtk来源才请求
                if (origin.equals("dtk")) {
                    ((GoodsDetailPresenter) getPresenter()).loadOthersBuy(getActivity().getApplicationContext(), goodsId);
                }
            }
        }
    }

    /**
     * Comes from the arguments; showComments and the comment-click listener both read its goods
     * id, so they depend on it being set.
     */
    private GoodsDetailNewBean goodsDetail;

    /**
     * Both beans go into the arguments as Serializable under the two keys; nothing is read from
     * them until initView calls loadArguments.
     */
    public static GoodsDetailsTbFragment newInstance(IntentGoodsDetailBean intentBean, GoodsDetailNewBean goodsDetail) {
        GoodsDetailsTbFragment fragment = new GoodsDetailsTbFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_BEAN_GOODS_DETAIL, intentBean);
        bundle.putSerializable(INTENT_DATA_GOODS_DETAIL, goodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true when an open comments view went back from a question's detail to the Q&A list
     * or was closed, letting the caller treat the back press as handled.
     */
    public boolean dismissComments() {
        if (commentsShown) {
            // Whatever child fragment currently occupies the container that showComments fills.
            Fragment overlay = getChildFragmentManager().findFragmentById(R.id.detail_fg_content);
            // The overlay stays only when it is the comments fragment and it steps back from a
            // question to the list; any other fragment, or no fragment, hides the whole overlay.
            if (!(overlay instanceof GoodsDetailsTbCommentsFragment && ((GoodsDetailsTbCommentsFragment) overlay).backToQuestions())) {
                showComments(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Each show builds a fresh comments fragment for the current goods id and replaces the
     * container's content, so goodsDetail must be non-null; hiding only sets the container to GONE
     * and leaves the child fragment in place until the next show replaces it.
     */
    public void showComments(boolean show) {
        commentsShown = show;
        if (show) {
            detailFgContent.setVisibility(View.VISIBLE);
            GoodsDetailsTbCommentsFragment commentsFragment = GoodsDetailsTbCommentsFragment.newInstance(goodsDetail.getGoods_id());
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content, commentsFragment).commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    //电梯导航区域 4个
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    /**
     * Each tab has a clickable container, a label and an underline view; highlightIndicator shows
     * the underline and enlarges the label of exactly one tab.
     */
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;

    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;

    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    /**
     * Divider in front of tab 3, always shown or hidden together with tab 3's container.
     */
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;

    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;

    //透明度悬浮区域
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;//fix bar
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;//base
    /**
     * Its alpha follows the scroll depth, and it and the tabs accept clicks only while that alpha
     * is above 0.3.
     */
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;

    //RecyclerView
    private GoodsDetailTopBean topAdapterBean;
    /**
     * Section beans held by the adapter; bindGoods and the callbacks replace most of them with new
     * instances and push those again, while picSection keeps its instance and only receives a new
     * list.
     */
    private GoodsDetailLabelBean labelBean;
    private GoodsDetailPriceBean priceBean;
    private GoodsDetailShopBean shopBean;
    private CommentIntroResponse commentIntro;
    private GoodsDetailPicSection picSection;
    /**
     * Starts as the empty list given to picSection, then becomes whatever showDetailPics receives;
     * highlightIndicator uses its size to show or hide tab 3.
     */
    private List<DetailPicBean> picList;
    private GoodsDetailRecommendBean recommendBean;
    private RecGoodDetailNewAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Creates empty section beans, builds the adapter around them and wires the section click
     * listeners, then attaches the list, the scroll listener and the four tab jumps.
     */
    private void initRecycler() {
        topAdapterBean = new GoodsDetailTopBean();
        labelBean = new GoodsDetailLabelBean();
        priceBean = new GoodsDetailPriceBean();
        shopBean = new GoodsDetailShopBean();
        commentIntro = new CommentIntroResponse();
        picSection = new GoodsDetailPicSection();
        picList = new ArrayList<>();
        picSection.setPicList(picList);
        recommendBean = new GoodsDetailRecommendBean();
        adapter = new RecGoodDetailNewAdapter(getActivity(), topAdapterBean, labelBean, priceBean, shopBean, commentIntro, picSection, recommendBean);
        // Opens the comments overlay only when the goods detail carries a non-empty goods id.
        adapter.setOnCommentClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetail.getGoods_id())) {
                showComments(true);
            }
        });
        //领劵购买
        adapter.setOnCouponBuyClickListener(new RecGoodDetailNewAdapter.OnCouponBuyClickListener() {
            @Override
            public void onClick() {
                if (activity != null) {
                    activity.onCouponBuy("btn_click_coupon_buy");
                }
            }
        });
        //特权
        adapter.setOnPrivilegeClickListener(new RecGoodDetailNewAdapter.OnPrivilegeClickListener() {
            @Override
            public void onClick() {
                // Opens the privilege URL taken from the app configuration through WebIntentUtil
                // under the fixed page title.
                IntentDataBean mIntentWebBean = new IntentDataBean();
                mIntentWebBean.setUrl(AppConfigManager.getInstance().getPrivilegeUrl());
                mIntentWebBean.setTitle("权益特权");
                WebIntentUtil.openWebPage(getActivity(), true, null, mIntentWebBean);
            }
        });
        recycler_goods_detail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);
        //Set Listener
        scrollListener = new RecyclerView.OnScrollListener() {
            // Item滑动监听事件
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //立即更新View
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step recomputes the title bar from the absolute offset and
                // rehighlights the tab of the first visible item; dy matters only through its
                // sign.
                updateTitleBar(dy);
                syncIndicator(dy);
            }
        };
        // Goes through registerScrollListener so the listener is never attached twice.
        registerScrollListener();

        // Status bar height plus 48dp; jumping with this offset leaves the target item that far
        // below the list top, clear of the status bar and a 48dp band for the title bar.
        final int offset = StatusBarUtil.getStatusBarHeight() + StatusBarUtil.dp2px(48.0);

        //Indicator Click
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 1 maps to position 0 and scrolls to the very top with no offset; unlike the
                // other tabs it keeps the scroll listener attached.
                highlightIndicator(0);
                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // Position 4 is the single adapter position that highlightIndicator maps to tab 2.
                highlightIndicator(4);
                // 禁用滑动监听器
                unregisterScrollListener();
                // 使用偏移量与标题栏进行对接
                layoutManager.scrollToPositionWithOffset(4, offset);
                // 稍后恢复监听
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 200 ms the listener is attached again and the title bar is
                        // refreshed for the new position; the positive dy stands in for a downward
                        // scroll.
                        registerScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        linear_detail_indicator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // Position 5 is the first position of the range that highlightIndicator maps to
                // tab 3.
                highlightIndicator(5);
                unregisterScrollListener();
                layoutManager.scrollToPositionWithOffset(5, offset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        linear_detail_indicator4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // Tab 4 starts right after the picture range: with 3 detail pictures tab 3 covers
                // 5 to 8 and the jump goes to 9.
                int btnPosition = adapter.getDetailPicList().size() + 6;
                highlightIndicator(btnPosition);
                unregisterScrollListener();
                layoutManager.scrollToPositionWithOffset(btnPosition, offset);
                // Refreshes the title bar at once while the listener is detached; only the
                // argument's sign is used, since the offset is recomputed from the layout.
                updateTitleBar(GRAVITATION + 10);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        //clickerFalse
        linear_detail_indicator1.setClickable(false);
        // All tabs start unclickable; updateTitleBar enables them only once the title bar alpha
        // exceeds 0.3.
        linear_detail_indicator2.setClickable(false);
        linear_detail_indicator3.setClickable(false);
        linear_detail_indicator4.setClickable(false);
    }

    /**
     * Removing before adding keeps exactly one copy of the listener attached however often this
     * runs; any exception from either call is swallowed.
     */
    private void registerScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Used while a tab jump scrolls, so the intermediate scroll events neither rehighlight tabs
     * nor redraw the title bar.
     */
    private void unregisterScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 同步Indicator
     */
    private void syncIndicator(int dy) {
        // A fully visible item, when one exists, wins over a partly visible one, so a sliver of
        // the previous section at the top does not pick the highlighted tab.
        int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemIndex != -1) {
            firstVisibleItemIndex = firstCompletelyVisibleItemIndex;
        }
        if (dy > 0) {
            highlightIndicator(firstVisibleItemIndex);
        } else if (dy < 0) {
            highlightIndicator(firstVisibleItemIndex);
        } else {
            highlightIndicator(firstVisibleItemIndex);
        }
    }

    /**
     * 根据滑动距离更新标题栏状态
     */
    private void updateTitleBar(int dy) {
        int dis = computeScrollOffset();//滑動偏移量
        //透明部分 0表示100%透明
        float alpha = Math.min(Math.max(dis, 0), GRAVITATION) / (GRAVITATION * 1.0f);
        // Above 0.3, meaning more than 180 px of scroll, the title background and all four tabs
        // become clickable; at or below it all of them stop taking clicks.
        if (alpha > 0.3) {
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);//開放點擊
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        } else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);//關閉點擊
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }
        setTitleAlpha(alpha);//alpha
        //透明部分
        float disAlphaLeft = Math.min(Math.max(dis, 0), GRAVITATION_LEFT) / (GRAVITATION_LEFT * 1.0f);
        float alphaLeft = (float) Math.min(1.0f - disAlphaLeft, 0.3);
        viewTitleLeftBac.setAlpha(alphaLeft);
        viewTitleRightBac.setAlpha(alphaLeft);
        if (alpha >= 0.4 && alpha <= 0.6) {  //修改图标
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }
        // From alpha 0.55, about 330 px, the black back and more icons are set, below it the white
        // ones; this runs on every call after the 0.4 to 0.6 check above.
        if (alpha >= 0.55) {  //修改图标
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        //修改cutline
        if (alpha >= 1) {
            // The divider under the title bar appears only once the bar is fully opaque, at 600 px
            // or more.
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }
        //显示回到顶部
        if (dis > 5000) {
            // Beyond 5000 px the back-to-top button shows; its click listener is set again on each
            // call and jumps to position 0 with no offset.
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题栏透明度
     */
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // The null check covers calls made while the views are unbound; the status bar spacer
        // fades together with the title background.
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    // 计算滑动偏移量
    private int computeScrollOffset() {
        // Estimates the total scroll as items above times item 0's height minus the first visible
        // item's top: index 2, itemHeight 800 and top -120 give 2 * 800 + 120 = 1720. Every item
        // above is taken to be as tall as item 0.
        int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemIndex);
        // 滚动到顶部时记录第一个ITEM的高度
        if (firstVisibleItemIndex == 0)
            itemHeight = firstVisibleItemView.getHeight();
        //偏移量
        return firstVisibleItemIndex * itemHeight - firstVisibleItemView.getTop();
    }

    /**
     * Maps an adapter position to one of four tabs: 0 to 3 tab 1, 4 tab 2, 5 to picture count + 5
     * tab 3, and picture count + 6 upward tab 4; with 2 pictures, 5 to 7 highlight tab 3 and 8 tab
     * 4. The chosen tab gets the title color, size 15 and its underline, the rest size 14; a
     * negative position changes only tab 3's visibility.
     */
    private void highlightIndicator(int position) {
        // Tab 3's visibility is decided from the fragment's picList, while the position ranges
        // below use the adapter's picture list.
        if (picList == null) {
            picList = new ArrayList<>();
        }
        //没有详情图时隐藏第三个指示
        if (picList.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
        }
        if (position >= 0 && position < 4) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(15);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);
            // Only this branch makes the labels of tabs 1, 3 and 4 visible again; the other
            // branches leave label visibility as it was.
            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (4 == position) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(15);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (5 <= position && position < adapter.getDetailPicList().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(15);
            tv_detail_indicator4.setTextSize(14);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.VISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (position >= adapter.getDetailPicList().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));

            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(15);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with each picture result. Tabs 1, 2 and 4 are always made visible here, and tab 3
     * only when there are pictures; a null list counts as none.
     */
    private void updateIndicatorVisibility(List<DetailPicBean> picList) {
        if (picList != null && picList.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            tv_detail_indicator3.setVisibility(View.INVISIBLE);
        }
        linear_detail_indicator1.setVisibility(View.VISIBLE);
        linear_detail_indicator2.setVisibility(View.VISIBLE);
        linear_detail_indicator4.setVisibility(View.VISIBLE);
    }

    /**
     * Builds fresh top, label and price beans from the goods detail and pushes each into the
     * adapter; shop, comments, pictures and recommendations are left to the callbacks. It reads
     * goodsId, origin and the goodsDetail field, so loadArguments must set them first.
     */
    private void bindGoods(GoodsDetailNewBean goods) {
        int isTmall = goods.getIs_tmall();
        String goods_price_type = goods.getGoods_price_type();
        String platformName = "淘宝";
        // is_tmall 1 picks the second platform label and any other value keeps the first; the same
        // flag picks the default price-type text when the detail supplies none.
        if (isTmall == 1) {
            platformName = "天猫";
        }
        if (TextUtils.isEmpty(goods_price_type)) {
            goods_price_type = isTmall == 1 ? "天猫价" : "淘宝价";
        }
        //首图
        topAdapterBean = new GoodsDetailTopBean();
        String video = goods.getVideo_url();
        List<String> pic_list = goods.getPic_list();
        List<LocalGoodsResourceBean> goodsResources = new ArrayList<>();
        //视频
        if (!TextUtils.isEmpty(video) && pic_list != null && !pic_list.isEmpty()) {
            // A video entry goes first, using the first picture as its cover, and only when at
            // least one picture exists; a video with 3 pictures yields 4 resources with the video
            // leading.
            goodsResources.add(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO, pic_list.get(0), video));
        }
        //图片
        if (pic_list != null && !pic_list.isEmpty())
            for (String url : pic_list) {
                goodsResources.add(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_PIC, url));
            }
        topAdapterBean.setResourceList(goodsResources);
        topAdapterBean.setTitle(goods.getTitle());//title
        topAdapterBean.setAllowance(goods.getAllowance());
        adapter.setTopBean(topAdapterBean);//更新
        //标签
        labelBean = new GoodsDetailLabelBean();
        // The label id comes from the goodsDetail field rather than the parameter; called from
        // loadArguments, both are the same object.
        labelBean.setId(goodsDetail.getId());
        labelBean.setLabel(goods.getLabel());
        adapter.setLabelBean(labelBean);

        //价格 销量
        priceBean = new GoodsDetailPriceBean();
        priceBean.setGoodsId(goodsId);
        priceBean.setOrigin(origin);
        priceBean.setIsTmall(isTmall);
        priceBean.setPlatformName(platformName);
        priceBean.setTitle(goods.getTitle());
        priceBean.setGoodsPriceText(goods.getGoods_price_text());
        priceBean.setPrice(goods.getPrice());
        priceBean.setGoodsSaleText(goods.getGoods_sale_text());
        priceBean.setSellNum(goods.getSell_num());
        priceBean.setGoodsPriceType(goods_price_type);
        priceBean.setOriginalPrice(goods.getOriginal_price());
        List<String> tagKVs = goods.getGoods_tag();//tag
        priceBean.setGoodsTag(tagKVs);
        priceBean.setQuanPrice(goods.getQuan_price());
        // Coupon start and end are joined with a dash in whatever text form the detail supplies.
        String quan_time = goods.getQuan_start_time() + "-" + goods.getQuan_time();
        priceBean.setQuanTime(quan_time);
        priceBean.setUrl(goods.getUrl());
        priceBean.setStartTime(goods.getStart_time());
        priceBean.setGoodsEndTime(goods.getGoods_end_time());
        priceBean.setGoodsQuanText(goods.getGoods_quan_text());//优惠券文本描述
        priceBean.setRedPacket(goods.getRed_packet());
        priceBean.setDetails(goods.getDetails());//商品描述
        priceBean.setShareCount(goods.getShare_count());
        //返利
        if (StringUtils.toDouble(goods.getRebateStr()) > 0) {
            priceBean.setRebateStr("¥" + goods.getRebateStr());
            priceBean.setShowUltimateRebate(goods.getShow_ultimate_rebate());
            priceBean.setUltimateRebate(goods.getUltimate_rebate());
        }
        priceBean.setSpecialText(goods.getSpecial_text());//Special_text
        adapter.setPriceBean(priceBean);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void showCommentIntro(CommentIntroResponse commentIntroResponse) {
        // A null response or a total count of 0 hands null to the adapter instead of the response,
        // while the field still keeps the response.
        commentIntro = commentIntroResponse;
        if (commentIntro != null && commentIntro.getTotalCount() != 0) {
            adapter.setCommentIntro(commentIntro);
        } else {
            adapter.setCommentIntro(null);
        }
    }

    @Override
    public void showShopInfo(ShopInfoResponse.Shop shop) {
        // A null shop leaves the previous shop bean in the adapter.
        if (shop != null) {
            shopBean = new GoodsDetailShopBean();
            shopBean.setShop(shop);
            adapter.setShopBean(shopBean);
        }
    }

    @Override
    public void showDetailPics(List<DetailPicBean> pictureList) {
        // Tab visibility is updated even for a null or empty result, but the picture section and
        // title alpha change only when pictures arrived; the same picSection instance receives the
        // new list.
        picList = pictureList;
        updateIndicatorVisibility(picList);
        if (picList != null && !picList.isEmpty()) {
            //pic
            picSection.setPicList(picList);
            adapter.setPicSection(picSection);
            // Resets the title bar and status spacer to fully transparent; the next scroll event
            // sets the value from the offset again.
            setTitleAlpha(0);
        }
    }

    @Override
    public void showRecommendHot(RecommendHotBean recommendHotBean) {
        // Only the sales list is copied into a new recommendation bean; a null result leaves the
        // old one in place.
        if (recommendHotBean != null) {
            recommendBean = new GoodsDetailRecommendBean();
            recommendBean.setSales(recommendHotBean.getSales());
            adapter.setRecommendBean(recommendBean);
            setTitleAlpha(0);
        }
    }

    @Override
    public void showOthersBuy(List<DetailOthersBuyBean> othersBuys) {
        // Adds the other buyers to the current top bean and pushes it again; null or empty lists
        // are ignored.
        if (othersBuys != null && !othersBuys.isEmpty() && topAdapterBean != null) {
            topAdapterBean.setOthersBuyList(othersBuys);
            adapter.setTopBean(topAdapterBean);
        }
    }
}
