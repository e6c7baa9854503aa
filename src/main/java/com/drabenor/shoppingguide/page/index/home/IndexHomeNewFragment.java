/*
 * Builds the home screen: a top bar with search, sign-in and message entries, a tab strip over a
 * HackyViewPager of content pages, a category grid popup, and a floating ad with back-to-top
 * buttons. Lifecycle callbacks drive an IndexHomePresenter, which reaches the views through the
 * IndexHomeView getters this class implements. Views are held two ways: ButterKnife-bound instance
 * fields, valid from onCreateView until onDestroyView, and static fields filled in initView(View)
 * so other classes can read them through static getters. Popup state lives in categoryPopState and
 * isCategoryPopOpen, both driven by setCategoryPopVisible. EventBus delivers login changes to
 * Event between registration and onDestroyView.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.push.tag.PushTagManager;
import com.drabenor.shoppingguide.user.UserManager;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.personal.msg.MessageActivity;
import com.drabenor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.intent.global.constants.JumpTypeConstants;
import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;
import com.drabenor.shoppingguide.util.track.event.route.ClickEventBuilder;
import com.drabenor.shoppingguide.util.stat.helper.event.EventStatHelper;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.drabenor.shoppingguide.widget.HomeLoginTipView;
import com.drabenor.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.config.ConfigUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the three top bar areas registered in initView(); the popup, tab and grid use
 * their own listeners.
 */
public class IndexHomeNewFragment extends BaseFragment
        implements IndexHomeView, View.OnClickListener {

    /**
     * Read in initView() and used as the top bar's top padding, so the bar's content starts below
     * the status bar.
     */
    private int statusBarHeight;

    /**
     * Not bound by ButterKnife: it lives in a layout inflated into frame_index_home_tab_base at
     * runtime, so it can only be found after that inflation in initView().
     */
    private CustomTabLayout tabLayout;

    /**
     * Bound fields are assigned by the generated view binder in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView; reading them outside that window gives null.
     */
    @Bind(R.id.index_home_new_top_base)
    LinearLayout indexHomeNewTopBase;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;
    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;

    /**
     * Created in initPresenter; startPresenter and stopPresenter check it for null in case they
     * run before that.
     */
    private IndexHomePresenter presenter;

    /**
     * This class only ever sets it to false, in onDestroyView.
     */
    public static boolean isPageActive = false;
    private Animation popAnimation;// 类目弹窗的动画
    /**
     * Mirrors the last value passed to setCategoryPopVisible, even when a close request finds the
     * popup already hidden.
     */
    public static boolean isCategoryPopOpen = false;
    public static LinearLayout floatBase;// 返回商品顶部+浮动广告位的最外层布局，包含浮动广告位+返回浮动的样式位置布局
    public static View bannerBackground;// 上部首页标准视图背景
    public static View norBackground;// 下部首页置顶视图背景
    public static View norBackground1;// 下部首页置顶按钮区域背景
    public static View norBackground2;// 类目弹窗展开时的背景
    public static LinearLayout pickFixation1;// 置顶按钮--位置
    public static LinearLayout pickFixation2;// 置顶按钮--位置
    public static LinearLayout pickFixation3;// 置顶按钮--位置
    public static LinearLayout pickFixation4;// 置顶按钮--位置
    /**
     * Each call to initView(View) overwrites the static view fields, so with several instances
     * they point at the most recently inflated layout. Nothing here clears them, so they keep
     * their views after onDestroyView.
     */
    private static View lineSnapTop, lineSnapBottom;
    private static LinearLayout strategyBase;
    static LinearLayout floatAdContainer;// 浮动广告位
    private static RelativeLayout floatBtnRelative;// 浮动返回/计数布局
    private static LinearLayout floatBtnNumBase, floatBtnToTop;
    private static TextView numCurrentText, numTotalText;
    private int categoryPopState;// 0:关闭状态 1:展开状态
    private VisibilityListener visibilityListener;

    /**
     * These static accessors let other classes reach the shared views without an instance; each
     * returns null until initView(View) has run.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixation1() {
        return pickFixation1;
    }

    public static View getPickFixation2() {
        return pickFixation2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getFloatAdContainer() {
        return floatAdContainer;
    }

    public static RelativeLayout getFloatBtnRelative() {
        return floatBtnRelative;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getNumCurrentText() {
        return numCurrentText;
    }

    public static TextView getNumTotalText() {
        return numTotalText;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * 设置顶部背景透明度
     */
    private static void setBackgroundAlpha(float val) {
        // Exactly 1 shows the pinned background and its button row, and exactly 0 removes both
        // from layout (GONE). Any value in between only changes alpha and keeps the current
        // visibility, so 0.5 after 0 still leaves them GONE. Any exception, such as a
        // NullPointerException before the static views are set, is dropped.
        try {
            if (val == 1f) {
                norBackground1.setVisibility(View.VISIBLE);
                pickFixation3.setVisibility(View.VISIBLE);
            } else if (val == 0f) {
                norBackground1.setVisibility(View.GONE);
                pickFixation3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(val);
            pickFixation3.setAlpha(val);
        } catch (Exception e) {
        }
    }

    /**
     * 设置二级背景透明度
     */
    private static void setSecondaryBackgroundAlpha(float val) {
        // Same rule as setBackgroundAlpha, applied to norBackground2 and pickFixation4: 1 shows
        // them, 0 sets them GONE, other values only change alpha; errors are dropped.
        try {
            if (val == 1f) {
                norBackground2.setVisibility(View.VISIBLE);
                pickFixation4.setVisibility(View.VISIBLE);
            } else if (val == 0f) {
                norBackground2.setVisibility(View.GONE);
                pickFixation4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(val);
            pickFixation4.setAlpha(val);
        } catch (Exception e) {
        }
    }

    /**
     * 实例化
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag is stored under the key "tag" in the arguments, which the framework keeps when
        // it re-creates the fragment; nothing in this class reads it back.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment indexHomeNewFragment = new IndexHomeNewFragment();
        indexHomeNewFragment.setArguments(bundle);
        return indexHomeNewFragment;
    }

    /***********************************************************************************************
     * 生命周期相关
     **********************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class supplies the root view. Binding must follow it, because the binder looks
        // up every bound id inside this view and throws if one is missing.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);

        // 注册事件
        EventBus.getDefault().register(this);

        /** 用于求悬浮广告位距离右侧位移边距 **/
        // 将浮动广告位置基布局文件带入
        floatBase = view.findViewById(R.id.linear_float_base);
        // 获取父布局句柄
        ViewGroup.LayoutParams floatBtnParams = floatBase.getLayoutParams();
        // 重新判断判断布局是否为空
        floatBtnParams =
                floatBtnParams != null ? floatBtnParams
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // 距离右侧为10dp
        if (floatBtnParams instanceof
                ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) floatBtnParams)
                    .rightMargin = StatusBarUtil.dpToPx(10.0);
        } else {
            // Create LayoutParams for the ViewGroup_Child
            ViewGroup.MarginLayoutParams p = new ViewGroup
                    .MarginLayoutParams(floatBtnParams);
            // When the existing params carry no margins, a MarginLayoutParams is built from them,
            // which keeps width and height, and only the right margin is set, to 10dp.
            p.setMargins(0, 0, StatusBarUtil.dpToPx(10.0), 0);
            floatBtnParams = p;
        }
        // The else branch replaces the params object, so it has to be set back on floatBase for
        // the margin to take effect.
        floatBase.setLayoutParams(floatBtnParams);

        // 刷新引导登录框状态
        refreshLoginTip();

        // The login tip refresh just above reads homeLoginTipView, which is why it has to come
        // after ButterKnife.bind.
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false and kept in rootView; initView(View) then caches the
        // static views from this tree.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        initView(rootView);
    }

    private void initView(View view) {

        // Fills the static fields from the newly inflated root. The pinned and popup backgrounds
        // are then forced to alpha 0 and GONE, so they stay hidden until a later page or the popup
        // shows them.
        bannerBackground = view.findViewById(R.id.v_home_all_bac_banner);
        norBackground = view.findViewById(R.id.v_home_all_bac_nor);
        norBackground1 = view.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = view.findViewById(R.id.v_home_all_bac_nor2);
        pickFixation1 = view.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixation2 = view.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixation3 = view.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixation4 = view.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setBackgroundAlpha(0f);// 初始透明值为0（完全透明）
        setSecondaryBackgroundAlpha(0f);// 初始透明值为0（完全透明）

        lineSnapTop = view.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = view.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = view.findViewById(R.id.index_home_strategy_base);

        numCurrentText = view.findViewById(R.id.tv_float_btn_num_current);
        numTotalText = view.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = view.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = view.findViewById(R.id.linear_float_btn_to_top);
        floatBtnRelative = view.findViewById(R.id.relative_float_btn);
        floatAdContainer = view.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this fragment as its IndexHomeView. initView() and onResume call
        // into the presenter without a null check, so it has to exist before they run.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onResume() {

        super.onResume();

        // Errors from the presenter during resume are logged with their stack trace and not
        // rethrown.
        try {
            presenter.refreshTopBar();
            presenter.refreshFloatAd();
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initView() {

        /***********************************顶部搜索/签到/消息基布局***********************************/
        // 获取状态栏高度
        statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // 重新设置搜索/签到/消息基布局内边距（左/上/右/下）
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);

        /***********************************选项卡基布局***********************************/
        // 给选项卡基布局添加自定义选项卡布局文件
        frame_index_home_tab_base.addView(LayoutInflater
                .from(getActivity()).inflate(R.layout
                                .layout_index_home_indicator_tab, frame_index_home_tab_base,
                        false));
        // 获取自定义选项卡控件句柄
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        // 设置选项卡字体大小
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // 计算选项卡滑动偏移量
        int scrollOffset = -StatusBarUtil.dpToPx(28.0);
        // 设置选项卡滑动偏移量
        tabLayout.setScrollOffset(scrollOffset);

        /***********************************选项卡所关联内容视图页面***********************************/
        presenter.initPages();

        /***********************************初始化商品排序布局***********************************/
        presenter.initSortLayout();

        /***********************************初始化返回商品顶部布局***********************************/
        presenter.initBackToTop();

        /***********************************初始化点击操作***********************************/
        presenter.initClickListeners();

        // 搜索
        linear_index_home_search_base.setOnClickListener(this);
        // 签到框
        relative_index_home_sign_base.setOnClickListener(this);
        // 消息
        linear_index_home_msg_base.setOnClickListener(this);

        /************************商品顶部导航栏目为大控件，通过商品顶部导航控件调出隐藏的小控件，向控件中插入相应的button，在点击时向viewpager发送跳转指令*************************/
        // 1.点击小控件打开或关闭
        imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Reset to closed along with the open icon set just above, so the first tap on the open
        // button takes the open branch.
        categoryPopState = 0;

        // The close view and the popup's outer layout both dismiss it; a close only animates when
        // the popup is currently shown.
        viewIndexHomePopClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        linearIndexHomePopBase.setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        // Toggles on categoryPopState. When it is 0, the category list is reloaded and the popup
        // opens; when it is 1, the popup closes and the ViewPager is made non-focusable. Any other
        // value does nothing.
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (categoryPopState == 0) {
                    setupCategoryPop();
                    setCategoryPopVisible(true);
                } else {
                    if (categoryPopState == 1) {
                        setCategoryPopVisible(false);
                        // Focusability is only changed on this close path; the open path here does
                        // not set it back.
                        indexHomeViewPager.setFocusable(false);
                    }
                }
            }
        });

        // 改变“推荐”按钮字体颜色和背景
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Scroll progress is ignored; the background switches in one step, only when a page
            // becomes selected.
            @Override
            public void onPageScrolled(int position, float
                    positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the pinned background and its button row (alpha 0, GONE). Any other
                // page shows them at full opacity and uses the second text color; for example,
                // moving from page 0 to page 3 calls setBackgroundAlpha(1f).
                if (position == 0) {
                    // 推荐Tab按钮字体颜色为白色且背景透明
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setBackgroundAlpha(0f);
                } else {
                    // 非推荐Tab按钮字体颜色为浅白色，并显示背景
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setBackgroundAlpha(1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 横向置顶按钮（回顶）
        linear_index_home_pick_fixation_base.setOnClickListener(new View
                .OnClickListener() {

            // Scrolls the tab strip back to its start and smoothly selects page 0; selectPage also
            // closes the popup first.
            @Override
            public void onClick(View v) {

                // 选项卡X轴偏移量为0
                tabLayout.scrollTo(0, 0);
                // 选择视图页面为0
                selectPage(0);
            }
        });

        // 签到动图
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        // 刷新数据
        try {
            // Runs the same refresh as onResume and onVisible, but any exception is dropped
            // without logging.
            presenter.refreshTopBar();
            presenter.refreshFloatAd();
            refreshLoginTip();
        } catch (Exception e) {
        }
    }

    /**
     * Opening sets state 1, shows the popup with the show animation, and hides the floating
     * buttons (INVISIBLE, keeping their space) and the floating ad (GONE). Closing always restores
     * the open icon, but the rest runs only if the popup base is shown: it hides the secondary
     * background, shows the floating ad again and plays the dismiss animation. floatBtnRelative is
     * not made visible again on this path.
     */
    private void setCategoryPopVisible(boolean visible) {
        // 声明状态值
        isCategoryPopOpen = visible;

        if (visible) {
            // 按下之后背景颜色
            setSecondaryBackgroundAlpha(1f);
            // 弹窗打开，按钮图标变为关闭
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            // 声明动画实例并指向相应布局文件
            popAnimation = AnimationUtils.loadAnimation(activity
                    , R.anim.anim_pop_rdgp_show);
            // 启动动画
            gidViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View
                    .VISIBLE);
            categoryPopState = 1;
            // 展开后悬浮布局布局消失
            floatBtnRelative.setVisibility(View.INVISIBLE);
            floatAdContainer.setVisibility(View.GONE);
        } else {
            // 弹窗关闭，按钮图标恢复
            imgIndexHomeDeploy.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also requires every ancestor to be visible, so a close request while the
            // popup is hidden leaves the state and the animations untouched.
            if (linearIndexHomePopBase.isShown()) {
                // 按下之后背景颜色
                setSecondaryBackgroundAlpha(0f);
                floatAdContainer.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils
                        .loadAnimation(activity, R.anim
                                .anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popAnimation);
                // 为动画添加动画监听事件
                popAnimation.setAnimationListener(new Animation
                        .AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewIndexHomePopClose.setClickable(true);
                        // The base becomes GONE only after the dismiss animation ends, so the grid
                        // stays on screen while it animates out.
                        linearIndexHomePopBase.setVisibility(View.GONE);

                    }
                });
                // Reset at once rather than when the animation ends, so a tap on the open button
                // during the dismiss animation already takes the open branch.
                categoryPopState = 0;

            }
        }
    }

    @Override
    protected void onVisible() {
        // On each gain of visibility the page is tracked, then the top bar, floating ad and login
        // tip are refreshed with errors ignored, and only then is the listener told true.
        super.onVisible();
        AnalyticsHelper.trackPage(activity.getApplicationContext(), "");

        try {
            presenter.refreshTopBar();
            presenter.refreshFloatAd();
            refreshLoginTip();
        } catch (Exception e) {
        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // The listener hears false before the floating ad is paused; a failure while pausing is
        // ignored.
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            presenter.pauseFloatAd();
        } catch (Exception e) {
        }
    }

    /**
     * Holds a single listener, so a later call replaces it. Passing null stops notifications,
     * since both callbacks check for null.
     */
    public void setVisibilityListener(VisibilityListener visibilityListener) {

        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initFragment() {
    }

    /**
     * Acts only when the intent carries both the source-type string and an IntentDataBean.
     * jumpTypeSix closes the popup and has the presenter select a category by the bean's url. Type
     * 13 jumps to page 0 without animation and forwards the same intent to that page's fragment.
     * Any other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra(IndexActivity.INTENT_FROM_TYPE);
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra(IndexActivity.INTENT_BEAN);
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {// 从主页获取推送再点击对应指定页面
            switch (intentDataBean.getType()) {
                case JumpTypeConstants.jumpTypeSix://跳转指定栏目
                    String pageUrlWay = intentDataBean.getUrl();
                    setCategoryPopVisible(false);
                    presenter.selectCategory(pageUrlWay);
                    break;
                case 13://跳转推荐页
                    indexHomeViewPager.setCurrentItem(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                    break;
            }
        }
    }

    /**
     * 接收事件
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster event) {
        // Delivered on the main thread, so the tip view can be changed directly; events arrive
        // only while the subscription from onCreateView is in place.
        refreshLoginTip();
    }

    /**
     * The tip is handled when the guide is enabled or the guide type equals 1: it is hidden for a
     * logged-in user and shown otherwise, and its button opens LoginActivity. When neither
     * condition holds, the tip keeps whatever visibility it already has. Each call replaces the
     * click listener.
     */
    private void refreshLoginTip() {

        if
                (ConfigUtil.isLoginGuideEnabled(getActivity())
                || ConfigUtil
                .getLoginGuideType(getActivity()) == 1) {
            homeLoginTipView.setVisibility
                    (UserManager.getInstance
                            ().isLogin(getActivity()) ? View
                            .GONE : View
                            .VISIBLE);
            homeLoginTipView.setOnLoginClickListener(v -> startActivity
                    (LoginActivity
                            .createIntent(getActivity())));
        }
    }

    /**
     * 销毁UI
     **/
    @Override
    public void onDestroyView() {
        // After unbind every ButterKnife field is null, so nothing below may touch them. The push
        // tag is then set to "-1", the EventBus subscription is removed only if it is present, and
        // isPageActive is cleared. The static view fields are left as they are.
        super.onDestroyView();
        //解绑黄油刀
        ButterKnife.unbind(this);

        //解除标签
        PushTagManager.setTag("-1");

        //解绑事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        isPageActive = false;
    }

    /**
     * 点击后，发送指令改变ViewPager页卡
     *
     * @param position：要跳转的页卡下标*
     */
    private void selectPage(int position) {

        // Closes the popup before changing page, then scrolls smoothly; onPageSelected then sets
        // the top background for the new position.
        setCategoryPopVisible(false);
        // 设置viewpager选中项
        indexHomeViewPager.setCurrentItem(position, true);
    }

    /**
     * 设置类目弹窗：加载类目并设置点击跳转
     */
    private void setupCategoryPop() {
        // 获取相应的目录
        presenter.loadCategoryPop();
        // 菜单点击响应
        gidViewIndexHomePop.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int
                            position, long id) {
                        // Grid position maps straight to page index: tapping the third cell
                        // (position 2) selects page 2, so the category list has to follow the
                        // ViewPager's page order.
                        selectPage(position);
                        // Keeps the floating buttons INVISIBLE after the page change; the close
                        // done in selectPage does not bring them back. Each opening of the popup
                        // replaces this listener.
                        floatBtnRelative.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /* 按钮点击响应 */
    @Override
    public void onClick(View v) {
        // Only the three top bar areas registered in initView() reach here; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.relative_index_home_sign_base:// 签到布局
                onSignClick();
                break;
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            default:
                break;

        }
    }

    /**
     * ***************************** 响应操作 *******************************
     */

    /* 搜索 */
    private void onSearchClick() {
        // The popup is closed before the presenter leaves for search, so it is not still open when
        // the user returns.
        setCategoryPopVisible(false);
        presenter.toSearch();
    }

    /* 信息 */
    private void onMessageClick() {

        setCategoryPopVisible(false);
        // 埋点
        ClickEventBuilder builder = new
                ClickEventBuilder();
        // The click is tracked before the login check, so it is recorded whether or not the user
        // is logged in.
        builder.setAction("click");
        builder.setPage("");
        builder.setModule("");
        builder.setType("normal");
        EventStatHelper.trackEvent(getActivity()
                .getApplicationContext(), builder
                .getAction(), builder
                .getPage(), builder
                .getModule(), builder
                .getType(), builder
                .getExtra());
        // The route built from the builder's module and page goes to MessageActivity inside an
        // IntentDataBean stored under "intentBean". A logged-out user goes to LoginActivity
        // instead, and the route is not used.
        String route = EventStatHelper
                .buildRoute(false, builder
                        .getModule(), builder
                        .getPage());
        // 是否登录
        if (UserManager
                .getInstance()
                .isLogin(getActivity()
                        .getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity
                    .class);
            IntentDataBean intentDataBean = new
                    IntentDataBean();
            intentDataBean.setEventRoute(route);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity
                    .startActivity
                            (intent);
        } else {
            activity
                    .startActivity
                            (LoginActivity
                                    .createIntent(activity));
        }
    }

    /* 签到 */
    private void onSignClick() {
        // Same tracking as onMessageClick but no route is built; a logged-in user opens
        // SignInNewActivity, and anyone else opens LoginActivity.
        setCategoryPopVisible(false);
        // 埋点
        ClickEventBuilder builder = new
                ClickEventBuilder();
        builder.setAction("click");
        builder.setPage("");
        builder.setModule("");
        builder.setType("normal");
        EventStatHelper.trackEvent(getActivity()
                .getApplicationContext(), builder
                .getAction(), builder
                .getPage(), builder
                .getModule(), builder
                .getType(), builder
                .getExtra());

        // 是否登录
        if (UserManager
                .getInstance()
                .isLogin(getActivity()
                        .getApplicationContext())) {
            activity
                    .startActivity
                            (SignInNewActivity
                                    .createIntent(activity));
        } else {
            activity
                    .startActivity
                            (LoginActivity
                                    .createIntent(activity));
        }
    }

    /***********************************************************************************************
     * UI层方法
     **********************************************************************************************/
    @Override
    public TextView getSearchRecommendText() {
        // These getters are the IndexHomeView surface the presenter works through. Most return
        // bound fields, so they give null after onDestroyView.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyView() {
        // Returns the static strategyBase found in initView(View), not the bound
        // index_home_strategy_base field, though both come from the same id.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryPopGrid() {
        return gidViewIndexHomePop;
    }

    @Override
    public LinearLayout getFloatBase() {
        // Returns the static floatBase, set in onCreateView.
        return floatBase;
    }

    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContent() {
        return imageFloatContent;
    }

    @Override
    public void refreshSecondaryBackground() {
        // Going through 1 and then 0 leaves norBackground2 and pickFixation4 GONE and fully
        // transparent, the same state initView(View) leaves them in; exceptions are ignored.
        try {
            setSecondaryBackgroundAlpha(1f);
            setSecondaryBackgroundAlpha(0f);// 初始透明值为0（完全透明）
        } catch (Exception e) {
        }
    }

    /***********************************************************************************************
     * 公共方法
     **********************************************************************************************/
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns whether the key was consumed. Back closes a shown popup and returns true. Back
        // with no popup shown returns false, so the caller can handle it. Every other key code
        // returns true.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (linearIndexHomePopBase.isShown()) {
                    setCategoryPopVisible(false);
                    return true;
                }
                return false;
        }
        return true;
    }

    public void startPresenter() {
        // Rebuilds the pages only once initPresenter has created the presenter; before that the
        // call does nothing.
        if (presenter != null) {
            presenter.initPages();
        }
    }

    public void stopPresenter() {
        // Releases the pages through the presenter; does nothing if the presenter was never
        // created.
        if (presenter != null) {
            presenter.releasePages();
        }
    }

    /**
     * Receives true at the end of onVisible and false at the start of onInvisible.
     */
    public interface VisibilityListener {

        void onVisibilityChanged(boolean visible);
    }

}
