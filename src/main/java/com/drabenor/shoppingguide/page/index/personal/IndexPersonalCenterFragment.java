/*
 * Hosts the personal-center screen of the home page. It inflates the layout, sizes two status-bar
 * spacer views, wires the settings row and a scroll listener, and creates a
 * PersonalCenterPresenter with itself as argument. The getters at the bottom expose the bound
 * widgets through PersonalCenterView by returning the fields ButterKnife fills in onCreateView and
 * empties in onDestroyView. onVisible and onResume both ask the presenter to refresh once it
 * exists. Scrolling fades the top spacer and the title bar together, and a tap on the settings row
 * opens UserSettingNewActivity.
 */
package com.drabenor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.drabenor.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterApi;
import com.drabenor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.ScrollAlphaUtil;
import com.drabenor.shoppingguide.widget.MyGridView;
import com.drabenor.shoppingguide.widget.NotifyingScrollView;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页 - 个人中心fragment
 *
 */

public class IndexPersonalCenterFragment extends BaseFragment implements View.OnClickListener,
        PersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;           //标题栏布局
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;           //用户设置
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;                //ScrollView

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;                  //用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;               //未登录状态下的提示按钮

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;                 //签到基础布局
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;                           //签到提醒
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;              //已签到状态布局
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;               //未签到状态布局
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;                       //未签到状态提示

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;           //积分模块
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;  //积分模块规则
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;            //可用积分值
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;   //提现金额
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;      //我的店铺
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month; //本月预估收益
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month; //上月预估收益

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;             //商品状态模块布局
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;                       //我的订单
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;                        //我的收藏
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;                      //我的足迹

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;   //个人中心运营位布局
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;        //个人中心运营位图片

    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;                            //骨架视图

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;     //淘客工具布局
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;              //淘客工具列表

    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;     //个人中心活动区布局
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;              //个人中心活动区列表

    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;        //工具区布局
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;                 //工具区列表


    /**
     * Stores tag in the arguments Bundle under the key "tag". Arguments set this way are kept by
     * the framework when the fragment is recreated, unlike a constructor parameter.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 重写返回键方法
     *
     * @param keyCode 按下的键值
     * @param event   事件源
     * @return 结果是否被处理
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other key code. For example,
        // KEYCODE_BACK gives false while KEYCODE_MENU gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * View相关
     */
    View topBase;
    /**
     * topBase and topBase1 are looked up with findViewById in inflateView rather than bound by
     * ButterKnife, so unbind does not clear them and they keep pointing at the last inflated
     * layout.
     */
    View topBase1;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is an inherited field. attachToRoot is false, so the container only supplies
        // layout parameters and the view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        //获取手机状态栏高度，适配沉浸式
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        // Both spacers must be found before setTopBaseHeight runs, because it calls
        // setLayoutParams on each of them and a null view would throw.
        setTopBaseHeight(statusHeight);
    }

    /**
     * One LayoutParams instance is shared by both spacer views, so a later change to it affects
     * both. The MATCH_PARENT height passed to the constructor is replaced by statusHeight; for
     * example, a status-bar height of 72 gives two full-width spacers 72 high.
     */
    private void setTopBaseHeight(int statusHeight) {
        //沉浸式状态栏兼容
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusHeight;
        topBase.setLayoutParams(layoutParams);
        topBase1.setLayoutParams(layoutParams);
    }

    @Override
    protected void initView() {
        // This fragment is registered as the click listener only on the settings row, which is why
        // onClick needs just one case.
        linear_personal_to_setting.setOnClickListener(this);

        //数据与相关初始化
        presenter.init();

        //设置滚动监听
        setupScrollListener();

        // isInitialized is set only after views, presenter and scroll listener are ready; loadData
        // checks it.
        isInitialized = true;
        // It is called after the flag is set, so its check passes on this path.
        loadData();
    }

    /**
     * 设置滚动监听
     */
    private void setupScrollListener() {
        // Each scroll event passes the new and previous vertical offsets to ScrollAlphaUtil twice,
        // once for the spacer topBase and once for the title bar, so both change alpha in step;
        // topBase1 is not included.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                ScrollAlphaUtil.changeAlphaByScroll(getContext(), y, oldy, topBase);
                ScrollAlphaUtil.changeAlphaByScroll(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    /**
     * MVP
     */
    private PersonalCenterPresenterApi presenter;

    @Override
    public void initPresenter() {
        // Must run before initView, which calls presenter.init() with no null check.
        presenter = new PersonalCenterPresenter(this);
    }

    @Override
    protected void loadData() {
        // Nothing happens unless the flag is already true, and then it is only set to true
        // again.
        if (isInitialized) {
            try {
                isInitialized = true;
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // presenter may still be null if this callback comes before initPresenter has run, so
        // the call is skipped in that case.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onResume() {
        // Triggers the same refresh as onVisible, with the same null guard on presenter.
        super.onResume();
        // When onVisible and onResume both fire for the same showing, refresh runs once in each.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the settings row's id has a case; any other id does nothing.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    private void openUserSetting() {
        // getActivity() is the host context; it must be attached when this is clicked or starting the
        // activity will fail.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns the activity field inherited from BaseFragment rather than calling getActivity(), so
     * its value depends on when the base class sets and clears that field.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public NotifyingScrollView getScrollView() {
        // Every view getter below returns null before onCreateView binds the fields and after onDestroyView
        // unbinds them.
        return scrollPersonal;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRootLayout() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    /**
     * This is the last of the three MyGridView getters. Like the other two, it returns the
     * concrete type the binder checked at bind time, so callers need no cast.
     */
    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
