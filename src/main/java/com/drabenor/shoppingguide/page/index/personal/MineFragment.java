/*
 * Drives the personal-centre tab of IndexActivity as the view half of an MVP pair with
 * MinePresenter. initView sets up a loading skeleton, the collapsing header and four item grids,
 * then fires the presenter's loads. Results come back through the show* callbacks, which fill
 * adapters, toggle sections and bind banners. refreshUser switches the header between logged-in
 * and logged-out states on resume and on LoginPoster events, and refreshData reloads only after
 * initView finished. Clicks pass login checks before starting other activities, while host is set
 * in onAttach and cleared in onDetach.
 */
package com.drabenor.shoppingguide.page.index.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.db.Update_Info_Bean;
import com.drabenor.shoppingguide.page.detail.GoodsShareListActivity;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.personal.contract.MineContract;
import com.drabenor.shoppingguide.page.index.personal.adapter.ActivityAdapter;
import com.drabenor.shoppingguide.page.index.personal.adapter.MineProxyGridAdapter;
import com.drabenor.shoppingguide.page.index.personal.adapter.TkServiceAdapter;
import com.drabenor.shoppingguide.page.index.personal.adapter.ToolsAdapter;
import com.drabenor.shoppingguide.page.index.personal.presenter.MinePresenter;
import com.drabenor.shoppingguide.page.index.shogakuin.NewCourseActivity;
import com.drabenor.shoppingguide.page.order.OrderListActivity;
import com.drabenor.shoppingguide.page.order.OrderSearchActivity;
import com.drabenor.shoppingguide.page.personal.fans.FansTabActivity;
import com.drabenor.shoppingguide.page.personal.intro.NewUserIntroActivity;
import com.drabenor.shoppingguide.page.personal.invite.InviteActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.drabenor.shoppingguide.page.personal.verify.InputInviteCodeActivity;
import com.drabenor.shoppingguide.page.point.PointStoreNewActivity;
import com.drabenor.shoppingguide.page.proxy.EarningsDetailActivity;
import com.drabenor.shoppingguide.page.proxy.EarningsWithdrawActivity;
import com.drabenor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.drabenor.shoppingguide.manager.LevelManager;
import com.drabenor.shoppingguide.user.UserManager;
import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.util.common.ActivityStatUtil;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.intent.TaobaoUtil;
import com.drabenor.shoppingguide.util.intent.global.GlobalIntentUtil;
import com.drabenor.shoppingguide.util.intent.global.constants.JumpTypeConstants;
import com.drabenor.shoppingguide.util.update.ApkCacheChecker;
import com.drabenor.shoppingguide.util.update.ApkDownloadInfo;
import com.drabenor.shoppingguide.util.update.ApkInstaller;
import com.drabenor.shoppingguide.util.update.ApkPathHelper;
import com.drabenor.shoppingguide.widget.CircleImageView;
import com.drabenor.shoppingguide.widget.MyGridView;
import com.drabenor.shoppingguide.widget.popshare.SharePopupHelper;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.entity.PersonalToolsBean;
import com.dtk.lib_base.entity.PointInfoBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.entity.user.User_Info;
import com.dtk.lib_base.cache.PointCache;
import com.dtk.lib_base.ui.ImmersiveUtils;
import com.dtk.lib_base.ui.ViewUtils;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.config.DeviceInfo;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.autofit.AutofitTextView;
import com.dtk.lib_view.dialog.home.AppUpdateRemindDialogFragment;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment implements MineContract.View {
	/*tool跳转type*/
	public static final int JUMP_WEB = 0;
	public static final int JUMP_CUSTOMER_SERVICE = 1;
	public static final int JUMP_SHARE_POPUP = 2;
	public static final int JUMP_FEEDBACK = 3;
	public static final int JUMP_DEEP_LINK = 4;
	public static final int JUMP_PRESENTER_ACTION = 5;
	public static final int JUMP_INVITE_WEB = 6;
	public static final int JUMP_GOODS_SHARE = 7;
	public static final int JUMP_INTEGRAL_INTRO = 8;
	public static final int JUMP_COLLECT = 9;
	public static final int JUMP_BROWSE = 10;
	public static final int JUMP_POINT_STORE = 11;
	/**
	 * These values are compared with each tool's jump_type in onToolClick. -1 selects order
	 * search, and a type with no matching case falls to default, so the click does nothing.
	 */
	public static final int JUMP_ORDER_SEARCH = -1;

	public static final int REQUEST_TIMEOUT_MS = 10000;

	/**
	 * Created once in the init* methods and refilled by the show* callbacks. The show methods
	 * dereference them, so callbacks must not arrive before initView.
	 */
	private MineProxyGridAdapter proxyGridAdapter;
	private TkServiceAdapter tkServiceAdapter;
	private ActivityAdapter activityAdapter;
	private ToolsAdapter toolsAdapter;
	private SkeletonScreen skeletonScreen;
	/**
	 * Holds the integral-centre request from openNewUserIntro so onDetach can dispose it before
	 * host becomes null.
	 */
	private Disposable introRequest;

	/**
	 * Read once in initToolsGrid and handed to the presenter for the JUMP_PRESENTER_ACTION tool.
	 */
	private String deviceKey;
	private int versionCode;

	private float downX, downY, lastX, lastY;
	/**
	 * Set from the top-user data. copyCode records it, and onProxyItemClick uses its emptiness to
	 * choose between entering an invite code and the invite screen.
	 */
	private String inviteCode;
	/**
	 * The owning activity, cast in onAttach; used as the context and to start every screen.
	 */
	private IndexActivity host;
	/**
	 * First banner items from the latest responses. The banner click listeners read these fields
	 * at click time, so a newer response changes the jump target without rebinding.
	 */
	private ResponseSearchBanner.DataBean topBanner;
	private ResponseSearchBanner.DataBean proxyBanner;
    private ScrollerGridLayoutManager gridLayoutManager;//代理专区
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.tv_mine_title)
    AppCompatTextView tv_mine_title;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;
    @Bind(R.id.tv_tip2)
    AppCompatTextView tv_tip2;
    @Bind(R.id.linear_personal_center_proxy_config)
    LinearLayout linear_personal_center_proxy_config;
    @Bind(R.id.img_personal_center_proxy_config)
    SuperDraweeView img_personal_center_proxy_config;
    @Bind(R.id.layout_personal_module_user)
    RelativeLayout layout_personal_module_user;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_to_setting1)
    LinearLayout linear_personal_to_setting1;
    @Bind(R.id.mine_topbar)
    RelativeLayout mine_topbar;
    @Bind(R.id.layout_auth_tip)
    RelativeLayout layoutAuthTip;
    @Bind(R.id.tv_go_auth)
    AppCompatTextView tvGoAuth;
    @Bind(R.id.rv_mine_hot_proxy_area)
    RecyclerView rv_mine_hot_proxy_area;//代理专区

    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView gridPersonalCenterTkService;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView gridPersonalCenterActivity;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView gridPersonalCenterTools;
    @Bind(R.id.ll_mine_earning)
    LinearLayout ll_mine_earning;
    @Bind(R.id.tv_money_can_get)
    AppCompatTextView tv_money_can_get;//可提现
    @Bind(R.id.layout_user_info)
    RelativeLayout layout_user_info;
    @Bind(R.id.img_personal_user_logo)
    CircleImageView img_personal_user_logo;

	@Bind(R.id.linear_personal_center_tk_tools_base)
	LinearLayout linearPersonalCenterTkServiceBase;
	@Bind(R.id.linear_personal_center_activity_base)
	LinearLayout linearPersonalCenterActivityBase;
	@Bind(R.id.linear_personal_center_tools_base)
	LinearLayout linearPersonalCenterToolsBase;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;//金刚位活动
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//"登录/注册"

    @Bind(R.id.layout_invite_copy)
    LinearLayout layout_invite_copy;//邀请码布局
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;//实际的邀请码
    @Bind(R.id.layout_invite_input)
    LinearLayout layout_invite_input;//输入邀请码
    @Bind(R.id.tv_mine_settle_date)
    AppCompatTextView tv_mine_settle_date;//可提现
    @Bind(R.id.tv_user_level)
    AppCompatTextView tv_user_level;

    @Bind(R.id.tv_today_predict)
    AutofitTextView tv_today_predict;//今日预估
    @Bind(R.id.tv_month_predict)
    AutofitTextView tv_month_predict;
    @Bind(R.id.tv_last_day_predict)
    AutofitTextView tv_last_day_predict;
    @Bind(R.id.tv_user_alias)
    AppCompatTextView tv_user_alias;//登录用户的昵称和手机号
    // 每日签到模块
    @Bind(R.id.relative_sign_base)
    RelativeLayout relativeSignBase;//签到模块的总容器
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linearPersonalSignIn;
    @Bind(R.id.tv_sign_remind)
    TextView tvSignRemind;//签到赚积分提示
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linearNotSignRemind;//漏签提醒
    @Bind(R.id.tv_not_sign_remind)
    TextView tvNotSignRemind;
    /**
     * Replaced wholesale by the show* callbacks. Grid click listeners index into the current
     * field, so positions match the list last passed to the adapter.
     */
    private List<PersonalTkConfigBean> tkServiceConfigs = new ArrayList<>();
    private List<PersonalTkConfigBean> activityConfigs = new ArrayList<>();
    private List<PersonalToolsBean> toolsList = new ArrayList<>();
    /**
     * False until initView has issued its loads. refreshData does nothing while it is false, so a
     * refresh reached during initView does not duplicate them.
     */
    private boolean dataLoaded=false;
	/**
	 * Supplies the presenter the base class works with; delegates to newMinePresenter so a
	 * subclass can return its own MinePresenter.
	 */
	@Override
	protected BasePresenter initPresenter() {
		return newMinePresenter();
	}

	public static MineFragment newInstance() {
		Bundle args = new Bundle();
		MineFragment fragment = new MineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns false for the back key and true for every other key code: KEYCODE_BACK gives false,
	 * while KEYCODE_MENU gives true.
	 */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return keyCode != KeyEvent.KEYCODE_BACK;
	}

	@OnClick(R.id.tv_personal_login_register)
	void toLogin() {
		host.startActivity(LoginActivity.newIntent(host));
	}
	/**
	 * Login-gated like the handlers after it: unauthenticated taps fall through to toLogin instead
	 * of starting authorization.
	 */
	@OnClick(R.id.tv_go_auth)
	void toTbAuth() {
		if (UserManager.getInstance().isLogin(host)){
			TaobaoUtil.openAuth(host);
		}else{
			toLogin();
		}
	}
	@OnClick(R.id.v_personal_sign_in_click)
	void toSign() {
		if (UserManager.getInstance().isLogin(host)){
			host.startActivity(SignInNewActivity.newIntent(host));
		}else{
			toLogin();
		}
	}
	@OnClick(R.id.layout_with_draw_now)
	void toWithDraw() {
		if (UserManager.getInstance().isLogin(host)) host.startActivity(EarningsWithdrawActivity.newIntent(host));
		else toLogin();
	}
	@OnClick(R.id.layout_invite_input)
	void toInvite() {
		if (UserManager.getInstance().isLogin(host)) toInviteInput();
		else toLogin();
	}
	/**
	 * Bound to two ids. Unlike its siblings, it checks login against getActivity() rather than
	 * host.
	 */
	@OnClick({R.id.tv_check_settle_date, R.id.ll_mine_earning})
	void toEarningsDetail() {
		if (UserManager.getInstance().isLogin(getActivity())) host.startActivity(EarningsDetailActivity.newIntent(host));
		else toLogin();
	}
    /**
     * Records the current inviteCode field through ActivityStatUtil and shows a short toast; it
     * does not read tv_invite_code.
     */
    @OnClick(R.id.layout_invite_copy)
	void copyCode() {
		ActivityStatUtil.recordCopy(inviteCode);
		ToastHelper.showShort("");
	}

    @OnClick({R.id.linear_personal_to_setting,R.id.linear_personal_to_setting1})
    void intentSetting() {
        Intent intent = new Intent(host, UserSettingNewActivity.class);
        host.startActivity(intent);
    }
    /**
     * Delivered on the main thread because refreshUser touches views; registration happens in
     * onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginPoster model) {
        refreshUser();
    }
	/**
	 * The cast throws ClassCastException if the fragment is attached to any activity other than
	 * IndexActivity.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		host = (IndexActivity) context;
	}

	/**
	 * Disposes a pending intro request so its success callback cannot run after host has been
	 * nulled.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (introRequest != null) introRequest.dispose();
		host = null;
	}


	/**
	 * Registers with EventBus each time a view is created. onDestroyView unregisters, so a
	 * recreated view does not register a second time, which EventBus would reject.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, parent, savedInstanceState);
	}


	/**
	 * Re-reads the login state on every resume so the header follows logins and logouts made on
	 * other screens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshUser();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_index_mine_new;
	}
	protected MinePresenter newMinePresenter() {
		return new MinePresenter();
	}
	/**
	 * Order matters here. The grids and adapters must exist before refreshUser and the presenter
	 * loads, because the results land in show* callbacks that use them.
	 */
	@Override
	protected void initView(View view) {
		skeletonScreen = Skeleton.bind(skeleton_root)
                .load(R.layout.view_layout_skeleton_person_center)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
        // From KitKat on, the header block and title get top padding equal to the status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			int statusBarHeight = ViewUtils.getStatusBarHeight(host.getApplicationContext());
            layout_personal_module_user.setPadding(0,statusBarHeight,0,0);
			tv_mine_title.setPadding(0,statusBarHeight,0,0);

		}
        // Starts hidden; the offset listener below reveals it as the app bar collapses.
        linear_personal_to_setting1.setVisibility(View.GONE);
        ImmersiveUtils.adjustForStatusBar(host, linear_personal_to_setting1, false);
        // Fades the top bar in over the first half of the scroll range. With a total range of 400
        // px, scollHeight is 200. An offset of -30 gives alpha 0.15, which makes the bar clickable
        // and shows the settings button, while -20 gives 0.1 and keeps both off.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            int scollHeight = layout.getTotalScrollRange() / 2;
            int absoluteOffset = Math.abs(verticalOffset);
            if (absoluteOffset <= scollHeight) {
                float alpha = absoluteOffset / (float) scollHeight;
                mine_topbar.setClickable(alpha >= 0.15);
                linear_personal_to_setting1.setVisibility((alpha >= 0.15 ? View.VISIBLE : View.GONE));
                mine_topbar.setAlpha(alpha);
            } else {
                mine_topbar.setAlpha(1f);
                mine_topbar.setClickable(true);
            	 linear_personal_to_setting1.setVisibility(View.VISIBLE);
            }
        });
        //代理区域设置
        initProxyGrid();
        //"我的"界面底部的积分服务的设置
		initTkServiceGrid();
		//"我的"界面底部的任务活动的设置
		initActivityGrid();
		//"我的"界面底部的工具的设置
		initToolsGrid();
        //头部金刚位活动图片隐藏
        hideConfigActivity();
        //代理广告位隐藏
        hideProxyConfig();
        //检查登录
        refreshUser();
        //加载"我的"界面底部的积分服务数据
        ((MinePresenter) getPresenter()).loadTkServices(host.getApplicationContext());
        //加载"我的"界面底部的任务活动数据
        ((MinePresenter) getPresenter()).loadActivities(host.getApplicationContext());
        //更新资源位
		((MinePresenter) getPresenter()).updateUserType(host.getApplicationContext(), 0);
        //加载头部金刚区
		((MinePresenter) getPresenter()).loadTopBanner(host.getApplicationContext());
		//检查更新
		((MinePresenter) getPresenter()).loadUpdateInfo(host.getApplicationContext());
        ((MinePresenter) getPresenter()).loadProxyBanner(host.getApplicationContext());
        //加载"我的"的签到的信息
        ((MinePresenter) getPresenter()).loadPointInfo(host.getApplicationContext());

        dataLoaded = true;
	}

	/**
	 * Base refresh hook. After initView it reloads earnings, configs, banners and sign-in info;
	 * earnings are loaded only on this path, not in initView.
	 */
	@Override
	protected void refreshData() {
		super.refreshData();
        if(dataLoaded) {
            //加载当月相关的收益数据
            ((MinePresenter) getPresenter()).loadEarnings(host.getApplicationContext());
            //加载"我的"界面底部的积分服务数据
            ((MinePresenter) getPresenter()).loadTkServices(host.getApplicationContext());
            //加载"我的"界面底部的任务活动数据
            ((MinePresenter) getPresenter()).loadActivities(host.getApplicationContext());
            //加载头部金刚区
            ((MinePresenter) getPresenter()).loadTopBanner(host.getApplicationContext());
            //加载代理专区的广告位
            ((MinePresenter) getPresenter()).loadProxyBanner(host.getApplicationContext());
            //加载签到
            ((MinePresenter) getPresenter()).loadPointInfo(host.getApplicationContext());
        }
    }
	@Override
	protected void onInvisible() {
		super.onInvisible();
	}
    /**
     * Maps 1 to visible and any other value to gone.
     */
    private  void updateSignVisibility(int isVisible){
		relativeSignBase.setVisibility(isVisible==1?View.VISIBLE:View.GONE);
	}
    //代理专区的设置
	private void initProxyGrid() {

        proxyGridAdapter = new MineProxyGridAdapter(null);
        // Adds spacing only if the RecyclerView has none yet, so calling this again on the same
        // view does not stack decorations.
        if(rv_mine_hot_proxy_area.getItemDecorationCount()==0){//设置头部间距自定义
            rv_mine_hot_proxy_area.addItemDecoration(new SpacesItemDecoration(5, false));
        }
        // Three columns with scrolling disabled; showProxyGoods tells the manager the item count.
        gridLayoutManager = new ScrollerGridLayoutManager(host, 3, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setScrollEnabled(false);
        // Looks the item up in the adapter by position at click time and hands it to
        // onProxyItemClick.
        proxyGridAdapter.setOnItemClickListener((adapter, view, position) -> onProxyItemClick(proxyGridAdapter.getItem(position)));
        // Nested scrolling is off, so the grid moves with the enclosing scroll instead of
        // scrolling on its own.
        rv_mine_hot_proxy_area.setNestedScrollingEnabled(false);
        rv_mine_hot_proxy_area.setLayoutManager(gridLayoutManager);

        rv_mine_hot_proxy_area.setAdapter(proxyGridAdapter);

    }
	//"我的"界面底部的积分服务
	private void initTkServiceGrid() {
        tkServiceConfigs = new ArrayList<>();
		tkServiceAdapter = new TkServiceAdapter(host, tkServiceConfigs);
		gridPersonalCenterTkService.setAdapter(tkServiceAdapter);
		// Reads tkServiceConfigs at click time; showTkServices replaces that list, so the position
		// maps into the latest one.
		tkServiceAdapter.setOnItemClickListener((view, position) -> {
			PersonalTkConfigBean bean = tkServiceConfigs.get(position);
			onTkServiceClick(bean);
		});
		// Negative spacing pulls the columns 8 dp closer together.
		gridPersonalCenterTkService.setHorizontalSpacing(StatusBarUtil.dpToPx(-8.0));
        // Hidden until showTkServices receives a non-empty list.
        linearPersonalCenterTkServiceBase.setVisibility(View.GONE);

	}

	/**
	 * Items without a jump do nothing. Items with one open their target only for logged-in users;
	 * everyone else goes to the login page.
	 */
	private void onTkServiceClick(PersonalTkConfigBean bean) {
		JumpBean info = bean.getJump();
		if (info != null) {
			if (UserManager.getInstance().isLogin(host.getApplicationContext())){
				GlobalIntentUtil.startJump(info, "", bean.getName(), host);
			}else{
				toLoginPage();
			}
		}
	}
	//"我的"界面底部的任务活动的设置
	private void initActivityGrid() {
        activityConfigs = new ArrayList<>();
        activityAdapter = new ActivityAdapter(host, activityConfigs);
		gridPersonalCenterActivity.setAdapter(activityAdapter);
		// Unlike the service grid, activity items open without any login check.
		activityAdapter.setOnItemClickListener((view, position) -> {
			PersonalTkConfigBean bean = activityConfigs.get(position);
			JumpBean info = bean.getJump();
			if (info != null) GlobalIntentUtil.startJump(info, "", bean.getName(), host);
		});
        linearPersonalCenterActivityBase.setVisibility(View.GONE);

	}
	//"我的"界面底部的工具的设置
	private void initToolsGrid() {
		versionCode = DeviceInfo.getVersionCode(host.getApplicationContext());
		deviceKey = DeviceInfo.getDeviceId(host.getApplicationContext());
		toolsList = new ArrayList<>();
		// INVISIBLE keeps the section's space until showTools picks between VISIBLE and GONE.
		linearPersonalCenterToolsBase.setVisibility(View.INVISIBLE);//默认隐藏
        toolsAdapter = new ToolsAdapter(host, toolsList);
		gridPersonalCenterTools.setAdapter(toolsAdapter);
		toolsAdapter.setOnItemClickListener((view, position) -> onToolClick(toolsList.get(position)));
        // Tools come straight from the presenter's getTools rather than from an asynchronous load,
        // so this section is filled during initView.
        showTools(((MinePresenter) getPresenter()).getTools(host));

	}
	//头部金刚位活动图片隐藏
	private void hideConfigActivity() {
        linear_personal_center_config_act_base.setVisibility(View.GONE);
	}
	//绑定顶部广告活动位
	private void bindConfigBanner() {
		// Sizes the image to the screen width minus 10 dp on each side and keeps the banner's
		// aspect ratio. An empty picture or a missing banner hides the section.
		if (topBanner != null) {

            String pic = topBanner.getPic();
            if(!TextUtils.isEmpty(pic)){
                // Example: a 750x300 banner has ratio 2.5. On a 1080 px wide screen where 10 dp is
                // 30 px, imageWidth is 1020 and the height is round(408 + 0.5) = 409.
                double percentOfBg = (1.0* topBanner.getWidth()) /(1.0* topBanner.getHeight());
                int imageWidth = StatusBarUtil.screenWidth() - StatusBarUtil.dpToPx(10.0) * 2;
                final int imageHeight = (int) Math.round(imageWidth / percentOfBg + 0.5);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_personal_center_config_act.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                img_personal_center_config_act.setLayoutParams(layoutParams);
                ImageLoader.with(host.getApplicationContext()).load(pic, img_personal_center_config_act, 10.0f);
				setConfigBannerVisible(true);

                // Reads topBanner when clicked, not when bound.
                img_personal_center_config_act.setOnClickListener(view ->{
						JumpBean info = topBanner.getJump();
						if (info != null) GlobalIntentUtil.startJump(info, "", host);
				});
            }else{
                setConfigBannerVisible(false);
            }
        }else{
            setConfigBannerVisible(false);
        }
	}
	private void setConfigBannerVisible(boolean visible) {
        linear_personal_center_config_act_base.setVisibility(visible?View.VISIBLE:View.GONE);

	}
	private void setProxyBannerVisible(boolean visible) {
        linear_personal_center_proxy_config.setVisibility(visible?View.VISIBLE:View.GONE);

	}
	private void hideProxyConfig() {
        linear_personal_center_proxy_config.setVisibility(View.GONE);

	}
	//绑定代理区域的广告位
	private void bindProxyBanner() {
		// Same sizing and visibility rules as bindConfigBanner, applied to the proxy-area image
		// and proxyBanner.
		if (proxyBanner != null) {

            String pic = proxyBanner.getPic();
            if(!TextUtils.isEmpty(pic)){
                double percentOfBg = (1.0* proxyBanner.getWidth()) /(1.0* proxyBanner.getHeight());
                int imageWidth = StatusBarUtil.screenWidth() - StatusBarUtil.dpToPx(10.0) * 2;
                final int imageHeight = (int) Math.round(imageWidth / percentOfBg + 0.5);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)img_personal_center_proxy_config.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
				img_personal_center_proxy_config.setLayoutParams(layoutParams);
                ImageLoader.with(host.getApplicationContext()).load(pic, img_personal_center_proxy_config, 10.0f);

                setProxyBannerVisible(true);
				img_personal_center_proxy_config.setOnClickListener(view ->{
					JumpBean info = proxyBanner.getJump();
					if (info != null) GlobalIntentUtil.startJump(info, "", host);
                });
            }else{
                setProxyBannerVisible(false);
            }
        }else{
            setProxyBannerVisible(false);
        }
	}

    /**
     * Shows the authorization tip only when the user is not authorized.
     */
    public void setAuthorized(boolean authorized) {
		layoutAuthTip.setVisibility(!authorized?View.VISIBLE:View.GONE);

    }
	/**
	 * A null entity resets the view: the presenter gets user type 0, the balance shows a formatted
	 * zero, the level badge and both invite rows hide, and a local avatar image is shown.
	 */
	@Override
	public void showTopUser(ProxyMineTopUserModel entity) {
		if (entity == null) {
			((MinePresenter) getPresenter()).updateUserType(host.getApplicationContext(), 0);
			tv_money_can_get.setText(StringUtils.formatMoney("0"));
            tv_user_level.setVisibility(View.GONE);
			layout_invite_input.setVisibility(View.GONE);
			layout_invite_copy.setVisibility(View.GONE);
			// Which local image is shown depends on DeviceInfo.isDefaultAvatarShown.
			Glide.with(host).load(!DeviceInfo.isDefaultAvatarShown(host.getApplicationContext()) ? R.mipmap.icon : R.mipmap.ic_default_avater).into(img_personal_user_logo);
		} else {
            setAuthorized(entity.getIsAuthorized()==1);

            // Caches the user. The next call then reports user type 1 to the presenter for any
            // identity above 1, and 0 otherwise.
            UserManager.getInstance().saveTopUser(host.getApplicationContext(),entity);
            ((MinePresenter) getPresenter()).updateUserType(host.getApplicationContext(), entity.getIdentity() > 1 ? 1 : 0);
			tv_money_can_get.setText(StringUtils.formatMoney(entity.getAccountAmount()));
            // Identity 1 hides the badge. Identities 2, 3 and 4 show it with their own colour and
            // background and the level name from LevelManager. Any other identity leaves the badge
            // as it was.
            int identity = entity.getIdentity();
            if (identity == 1) {
                tv_user_level.setVisibility(View.GONE);
            } else if (identity == 2) {
                tv_user_level.setVisibility(View.VISIBLE);
                tv_user_level.setTextColor(getResources().getColor(R.color.color_user_level2));
                tv_user_level.setBackgroundResource(R.drawable.view_user_level_ic2);
                tv_user_level.setText(LevelManager.getInstance().getLevelName(identity+""));
            } else if (identity == 3) {
                tv_user_level.setVisibility(View.VISIBLE);
                tv_user_level.setTextColor(getResources().getColor(R.color.color_user_level3));
                tv_user_level.setBackgroundResource(R.drawable.view_user_level_ic3);
                tv_user_level.setText(LevelManager.getInstance().getLevelName(identity+""));
            } else if (identity == 4) {
                tv_user_level.setVisibility(View.VISIBLE);
                tv_user_level.setTextColor(Color.parseColor("#FFEEB5"));
                tv_user_level.setBackgroundResource(R.drawable.view_user_level_ic4);
                tv_user_level.setText(LevelManager.getInstance().getLevelName(identity+""));
            }
            // Stored both here and in UserManager. An empty code shows the input row; a non-empty
            // one shows the code with its copy row and tip.
            inviteCode = entity.getInviteCode();
			UserManager.getInstance().saveInviteCode(host.getApplicationContext(), inviteCode);
			if (TextUtils.isEmpty(inviteCode)) {
				layout_invite_input.setVisibility(View.VISIBLE);
				layout_invite_copy.setVisibility(View.GONE);
                tv_tip2.setVisibility(View.GONE);
			} else {
				tv_invite_code.setText(inviteCode);
                tv_tip2.setVisibility(View.VISIBLE);
				layout_invite_input.setVisibility(View.GONE);
				layout_invite_copy.setVisibility(View.VISIBLE);
			}

			// Loads the remote avatar, showing a local placeholder chosen by the DeviceInfo flag
			// while it loads.
			Glide.with(host).load(entity.getImg()).placeholder(DeviceInfo.isDefaultAvatarShown(getActivity()) ? R.mipmap.ic_default_avater : R.mipmap.icon).into(img_personal_user_logo);

		}
	}

	@Override
	public void showEarnings(ProxyMineEarningsModel entity) {
		showEarningsText(entity);

	}

	/**
	 * list must be non-null, because its size is passed to the layout manager as the item count.
	 */
	@Override
	public void showProxyGoods(ArrayList<PersonalTkConfigBean> list) {
        proxyGridAdapter.setNewData(list);
        if(gridLayoutManager!=null) gridLayoutManager.setItemCount(list.size());
	}

	/**
	 * A null list is ignored and leaves the previous items in place; an empty list hides the
	 * section.
	 */
	@Override
	public void showTkServices(List<PersonalTkConfigBean> configBeans) {
		// The grids' first data ends the loading skeleton that covers them.
		if (skeletonScreen != null) skeletonScreen.hide();
		if(configBeans!=null) {
			tkServiceConfigs = configBeans;
			if (tkServiceConfigs != null && tkServiceConfigs.size() > 0) {
				linearPersonalCenterTkServiceBase.setVisibility(View.VISIBLE);
				tkServiceAdapter.setData(tkServiceConfigs);
			} else {
				linearPersonalCenterTkServiceBase.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same rules as showTkServices, without touching the skeleton.
	 */
	@Override
	public void showActivities(List<PersonalTkConfigBean> configBeans) {
		if(configBeans!=null) {
			activityConfigs = configBeans;
			if (activityConfigs != null && activityConfigs.size() > 0) {
				linearPersonalCenterActivityBase.setVisibility(View.VISIBLE);
				activityAdapter.setData(activityConfigs);
			} else {
				linearPersonalCenterActivityBase.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 最底部的工具的列表绑定数据
	 * @param personalToolsList 底部的工具列表
	 */
	@Override
	public void showTools(ArrayList<PersonalToolsBean> personalToolsList) {
		// Replaces toolsList and shows the section only for a non-empty list. The null check is on
		// the current field, which initToolsGrid sets to an empty list just before its own call.
		if (toolsList != null) {
			toolsList=personalToolsList;
            if (toolsList != null && toolsList.size() > 0) {
				linearPersonalCenterToolsBase.setVisibility(View.VISIBLE);
				toolsAdapter.setData(toolsList);
            } else {
				linearPersonalCenterToolsBase.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds the first item only when both status and code are 0. A non-zero code or no data hides
	 * the section, while a non-zero status leaves it as it was.
	 */
	@Override
	public void showTopBanner(ResponseSearchBanner banner) {
		if (banner != null) {
			if (banner.getStatus() == 0) {
				if (banner.getCode() == 0) {
					List<ResponseSearchBanner.DataBean> data = banner.getData();
					if(data!=null&&data.size()>0) {
						topBanner = data.get(0);
						bindConfigBanner();
					}else{
                        setConfigBannerVisible(false);
                    }
				} else {
                    setConfigBannerVisible(false);
				}
			}
		}

	}
	/**
	 * Only the code is checked here, not the status; the first item becomes proxyBanner.
	 */
	@Override
	public void showProxyBanner(ResponseSearchBanner banner) {
		if (banner != null) {
			if (banner.getCode() == 0) {
				List<ResponseSearchBanner.DataBean> data = banner.getData();
				if(data!=null&&data.size()>0) {
					proxyBanner = data.get(0);
					bindProxyBanner();
				}else{
                    setProxyBannerVisible(false);
                }
			} else {
                setProxyBannerVisible(false);
			}
		}

	}
    /**
     * Logged in: shows the user block with the nickname, or the masked phone when the nickname is
     * empty, then calls refreshData. Logged out: shows the login prompt and resets earnings and
     * user data through the null paths of showEarningsText and showTopUser.
     */
    private void refreshUser() {
		if (UserManager.getInstance().isLogin(host.getApplicationContext())) {
			User_Info userInfo = User_Info.findUserInfo(host.getApplicationContext());
            tv_personal_login_register.setVisibility(View.GONE);
            layout_user_info.setVisibility(View.VISIBLE);
			if ( userInfo != null) {
                if (!android.text.TextUtils.isEmpty(userInfo.getU_nickname())) {
                    tv_user_alias.setText(userInfo.getU_nickname());
                } else {
                    tv_user_alias.setText(StringUtils.maskPhone(userInfo.getU_phone()));
                }
            }
			// Has no effect before initView finishes, because dataLoaded is still false then.
			refreshData();
		} else {
            layout_user_info.setVisibility(View.GONE);
            tv_personal_login_register.setVisibility(View.VISIBLE);
            tv_personal_login_register.setText("");
			showEarningsText(null);
			showTopUser(null);
		}
	}

	private void toLoginPage() {
		host.startActivity(LoginActivity.newIntent(host));
	}

	private void toInviteInput() {
		host.startActivity(InputInviteCodeActivity.newIntent(host));
	}

	/**
	 * Dispatches on the tool's jump_type. jump_value is passed on only to the web, deep-link and
	 * invite-web targets.
	 */
	private void onToolClick(PersonalToolsBean bean) {
	    int jump_type = bean.getJump_type();
	    String jump_value = bean.getJump_value();
		switch (jump_type) {
			case JUMP_WEB:
				openWebView(jump_value);
				break;
            case JUMP_BROWSE:
                openBrowseGoods();
                break;
			case JUMP_CUSTOMER_SERVICE:
				openCustomerService();
				break;
            case JUMP_COLLECT:
                openCollectGoods();
                break;
			case JUMP_SHARE_POPUP:
				showSharePopup();
				break;
			case JUMP_ORDER_SEARCH:
				openOrderSearch();
				break;
            case JUMP_POINT_STORE:
                openPointStore();
				break;
            case JUMP_DEEP_LINK:
                openDeepLink(jump_value);
				break;
			case JUMP_FEEDBACK:
				openFeedback();
				break;
			// Handed to the presenter together with the version code and device key cached in
			// initToolsGrid.
			case JUMP_PRESENTER_ACTION:
				((MinePresenter) getPresenter()).handleShareJump(host, this, versionCode, deviceKey);
				break;
			case JUMP_INTEGRAL_INTRO:
				openNewUserIntro();
				break;
				case JUMP_GOODS_SHARE:
					host.startActivity(GoodsShareListActivity.newIntent(host));

					break;
            case JUMP_INVITE_WEB:
                openInviteWeb(jump_value);
                break;
            default:
				break;
		}
	}

	/**
	 * Sends a signed request on the io scheduler and handles the result on the main thread. The
	 * intro screen opens only if the response has status 0 or code 0 and carries data, with
	 * sharing enabled when shareGoodsSwitch is 1. Errors are only printed.
	 */
	private void openNewUserIntro() {
        Map<String, String> info = new HashMap<>();
        info.put("", "integral/get-center-integral");
        introRequest = RetrofitFactory.create("http://mapi.guide.example/").getCenterIntegral(RequestSigner.sign(info, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointInfoBeanResponseBase -> {
                    if (pointInfoBeanResponseBase != null && (pointInfoBeanResponseBase.getStatus() == 0 || pointInfoBeanResponseBase.getCode() == 0)) {
                        PointInfoBean data = pointInfoBeanResponseBase.getData();
                        if (data != null) {
                            int shareGoodsSwitch = data.getShareGoodsSwitch();// 1 控制是否能够分享
                            host.startActivity(NewUserIntroActivity.newIntent(host, shareGoodsSwitch == 1));
                        }
                    }
                }, error -> error.printStackTrace());
	}

	private void openPointStore() {
		if (UserManager.getInstance().isLogin(host.getApplicationContext())) {
			host.startActivity(PointStoreNewActivity.newIntent(host));
		} else {
			toLoginPage();
		}
	}

	private void openOrderSearch() {
		if (UserManager.getInstance().isLogin(host.getApplicationContext())) {
			host.startActivity(OrderSearchActivity.newIntent(host));
		} else {
			toLoginPage();
		}
	}
	private void openWebView(String value) {
		Intent intent = new Intent(host, WebViewNativeActivity.class);
		intent.putExtra(WebViewNativeActivity.INTENT_TITLE, "");
		intent.putExtra(WebViewNativeActivity.INTENT_ADDRESS, value);
		intent.putExtra(WebViewNativeActivity.INTENT_TYPE, 30000);
		host.startActivity(intent);
	}
	private void openCollectGoods() {
		if (UserManager.getInstance().isLogin(host.getApplicationContext())) {
			Intent intent = new Intent(host, com.drabenor.shoppingguide.page.favorite.CollectGoodsListActivity.class);
			host.startActivity(intent);
		} else {
			toLoginPage();
		}
	}
	private void openBrowseGoods() {
		Intent intent = new Intent(host, com.drabenor.shoppingguide.page.footprint.BrowseGoodsActivity.class);
		host.startActivity(intent);
	}

    /**
     * Builds a JumpBean for the customer service page and hands it to GlobalIntentUtil instead of
     * starting an activity directly.
     */
    private void openCustomerService() {
		JumpBean info =new JumpBean();
        info.setJump_type(JumpTypeConstants.jumpTypeFour);
		info.setJump_value(JumpTypeConstants.customerServicePage);
		info.setJump_title("");
        GlobalIntentUtil.startJump(host,info, "");

	}

	private void showSharePopup() {
		SharePopupHelper.show(host, gridPersonalCenterTools);
	}

    private void openInviteWeb(String value) {
        if (UserManager.getInstance().isLogin(host.getApplicationContext())) {
            Intent intent = new Intent(host, WebViewNativeActivity.class);
            intent.putExtra(WebViewNativeActivity.INTENT_TITLE, "邀请好友赠好礼");
			intent.putExtra(WebViewNativeActivity.INTENT_ADDRESS, value);
			intent.putExtra(WebViewNativeActivity.INTENT_TYPE, 30000);
			host.startActivity(intent);
		} else {
			toLoginPage();
		}
	}

    /**
     * Wraps the tool's value as a JumpBean of type jumpTypeFifteen and lets GlobalIntentUtil
     * resolve it.
     */
    private void openDeepLink(String value) {
        JumpBean info =new JumpBean();
        info.setJump_type(JumpTypeConstants.jumpTypeFifteen);
        info.setJump_value(value);
        info.setJump_title("");
        GlobalIntentUtil.startJump(host, info, "");
    }

    /**
     * 意见反馈
     */
	private void openFeedback() {
		Intent intent = com.drabenor.shoppingguide.page.user0719.page.personal.UserFeedbackActivity.newIntent(host, 0, null);
		// Adds FLAG_ACTIVITY_NEW_TASK to the intent before starting it from the host.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		host.startActivity(intent);
	}

	/**
	 * The message is the latest version name and the update description on separate lines.
	 * is_force equal to 1 marks the update as forced; any other value makes it optional.
	 */
	@Override
	public void showUpdateDialog(Update_Info_Bean bean) {
    	final AppUpdateRemindDialogFragment reminderDialogFragment = AppUpdateRemindDialogFragment.newInstance();
    	SpannableString ssMessage = new SpannableString(""+bean.getLatest_version_name()+"\n"+bean.getUpdate_description());
        reminderDialogFragment.setMessage(ssMessage);
        boolean isForceUpdate;
        if (bean.getIs_force() == 1) {
            isForceUpdate = true;
        } else {
			isForceUpdate = false;
		}
		reminderDialogFragment.setForceUpdate(isForceUpdate);
        // Confirm dismisses the dialog. It then installs from the cached APK path when
        // ApkCacheChecker finds a cached build for this bean, or otherwise starts a download
        // described by name, URL, MD5, version code and the force flag.
        reminderDialogFragment.setOnConfirmListener(v -> {
            reminderDialogFragment.dismiss();
			if (ApkCacheChecker.isCached(host.getApplicationContext(), bean)) {
                String apkPath = ApkPathHelper.getApkPath();
                ApkInstaller.install(host, apkPath);
            } else {
                ApkDownloadInfo info = new ApkDownloadInfo();
                // The file name is the bean's apk name with .apk appended.
                info.setApkName(bean.getApk_name() + ".apk");
                info.setDownloadUrl(bean.getApk_download());
                info.setMd5(bean.getMd5_file());
                info.setVersionCode(bean.getLatest_version_code());
                info.setForce(isForceUpdate);
                ApkInstaller.download(host, getFragmentManager(), info);
            }
        });
        reminderDialogFragment.setOnCancelListener(v -> {
            reminderDialogFragment.dismiss();
        });
        reminderDialogFragment.show(getFragmentManager(), "appUpdateRemindDialogFragment");
	}

    /**
     * Persists the point info through PointCache using the application context.
     */
    @Override
    public void cachePointInfo(PointInfoBean entity) {
        PointCache.save(getActivity().getApplicationContext(), entity);
    }

    /**
     * A null entity changes nothing. displaySign 1 shows the sign-in module and any other value
     * hides it. hasSign 1 hides the missed-day reminder; otherwise the reminder is shown only for
     * a positive notSignDays.
     */
    @Override
    public void showSignStatus(PointInfoBean entity) {
        if(entity != null) {
            if (entity.getDisplaySign() == 1) {
				relativeSignBase.setVisibility(View.VISIBLE);
            } else {
				relativeSignBase.setVisibility(View.GONE);
            }
            // 是否已签到
            if (entity.getHasSign() == 1) {
				linearNotSignRemind.setVisibility(View.GONE);
				tvSignRemind.setText("");
            } else {
                // For notSignDays 3, the text is formatNumber("3") followed by the not-signed
                // suffix.
                int notSignDay = entity.getNotSignDays();
                if (notSignDay > 0) {
                    //提示模块开启不签到的提示
					linearNotSignRemind.setVisibility(View.VISIBLE);
                    String notSignPrefix="";
                    StringBuilder sb = new StringBuilder(notSignPrefix);
                    sb.append(StringUtils.formatNumber(""+notSignDay)).append("天没签到了～");
					tvNotSignRemind.setText(sb.toString());
                } else {
					linearNotSignRemind.setVisibility(View.GONE);
                }
				tvSignRemind.setText("");
            }

        }

    }

    /**
     * A null entity resets the three income fields through formatMoney and blanks the settle date.
     * Otherwise each income is formatted, and the settle date changes only when withdrawableDay is
     * non-empty, keeping its old text otherwise. Synchronized on the fragment instance.
     */
    private synchronized void showEarningsText(ProxyMineEarningsModel entity) {
        if (entity == null) {
            tv_today_predict.setText(StringUtils.formatMoney(""));
            tv_last_day_predict.setText(StringUtils.formatMoney(""));
            tv_month_predict.setText(StringUtils.formatMoney(""));
            tv_mine_settle_date.setText("");
        } else {
            tv_today_predict.setText(StringUtils.formatMoney(entity.getIncomeDay()));
            tv_last_day_predict.setText(StringUtils.formatMoney(entity.getIncomeLastDay()));
            tv_month_predict.setText(StringUtils.formatMoney(entity.getIncomeMon()));
            if (!TextUtils.isEmpty(entity.getWithdrawableDay())) {
                tv_mine_settle_date.setText(getString(R.string.label_mine_settle_date, entity.getWithdrawableDay()));
            }
        }
    }

    /**
     * 收益下的代理工具的跳转处理
     */
	private void onProxyItemClick(PersonalTkConfigBean entity) {
        // Matches the item's text against four string resources. Orders and fans need login;
        // invite opens the code-input screen while inviteCode is empty and the invite screen
        // otherwise; tutorial opens without checks. Any other text does nothing.
        if (entity != null) {
            String name = entity.getText();
            if(!TextUtils.isEmpty(name)) {
                if (android.text.TextUtils.equals(getString(R.string.label_mine_proxy_order), name)) {
                    if (UserManager.getInstance().isLogin(host)) host.startActivity(OrderListActivity.newIntent(host));
                    else host.startActivity(LoginActivity.newIntent(host));
                } else if (android.text.TextUtils.equals(getString(R.string.label_mine_proxy_fans), name)) {
                    if (UserManager.getInstance().isLogin(host)) host.startActivity(FansTabActivity.newIntent(host));
                    else host.startActivity(LoginActivity.newIntent(host));
                } else if (android.text.TextUtils.equals(getString(R.string.label_mine_proxy_invite), name)) {
                    if (android.text.TextUtils.isEmpty(inviteCode))
                        host.startActivity(InputInviteCodeActivity.newIntent(host));
                    else host.startActivity(InviteActivity.newIntent(host));
                } else if (android.text.TextUtils.equals(getString(R.string.label_mine_proxy_tutorial), name)) {
                    host.startActivity(NewCourseActivity.newIntent(host));
                }
            }
        }
	}

    /**
     * Hides the skeleton and unregisters from EventBus. isRegistered guards against a second
     * unregister, since onDestroy repeats the step.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(skeletonScreen!=null)skeletonScreen.hide();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
    }


    /**
     * Repeats the guarded unregister; it is skipped when onDestroyView has already done it.
     */
    @Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
