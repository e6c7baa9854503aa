/*
 * Connects the views of MineFragment's layout to the fragment's fields and click methods through
 * ButterKnife's ViewBinder contract. bind walks the layout once. Each id is resolved with
 * findRequiredView, cast to the field's declared type and stored on the target. Ids that drive a
 * handler also get a DebouncingOnClickListener that forwards to a method on the fragment, and a
 * few ids carry only a handler and get no field. unbind clears the stored view references but
 * leaves the listeners on the views. Until bind runs, every view field on the fragment is still
 * null.
 */
package com.drabenor.shoppingguide.page.index.personal;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.widget.CircleImageView;
import com.drabenor.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.autofit.AutofitTextView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Typed on T so it also serves subclasses of MineFragment. Because it assigns the fields and calls
 * the click methods directly, those members must stay visible to this package and cannot be made
 * private.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Steps run in layout order. A missing id stops binding at that point with an exception whose
     * message includes the description string, so every field after it stays null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local. Each listener below must be attached right after its own lookup,
        // before the next findRequiredView overwrites the variable.
        View view;
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        // castView casts the found view to the field's type, so a layout element of another type
        // fails here rather than later inside the fragment.
        target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.mine_topbar, "field 'mine_topbar'");
        target.mine_topbar = finder.castView(view, R.id.mine_topbar, "field 'mine_topbar'");
        // This id both fills a field and triggers intentSetting, the same handler wired to
        // linear_personal_to_setting near the end, so both setting entries open the same screen.
        view = finder.findRequiredView(source, R.id.linear_personal_to_setting1, "field 'linear_personal_to_setting1' and method 'intentSetting'");
        target.linear_personal_to_setting1 = finder.castView(view, R.id.linear_personal_to_setting1, "field 'linear_personal_to_setting1'");
        // DebouncingOnClickListener swallows a click that follows another too quickly, so a double
        // tap starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentSetting();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
        view = finder.findRequiredView(source, R.id.layout_personal_module_user, "field 'layout_personal_module_user'");
        target.layout_personal_module_user = finder.castView(view, R.id.layout_personal_module_user, "field 'layout_personal_module_user'");
        view = finder.findRequiredView(source, R.id.layout_auth_tip, "field 'layoutAuthTip'");
        target.layoutAuthTip = finder.castView(view, R.id.layout_auth_tip, "field 'layoutAuthTip'");
        // tvGoAuth both fills a field and forwards clicks to toTbAuth, which sends logged-out
        // users to login first.
        view = finder.findRequiredView(source, R.id.tv_go_auth, "field 'tvGoAuth' and method 'toTbAuth'");
        target.tvGoAuth = finder.castView(view, R.id.tv_go_auth, "field 'tvGoAuth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTbAuth();
            }
        });
        view = finder.findRequiredView(source, R.id.rv_mine_hot_proxy_area, "field 'rv_mine_hot_proxy_area'");
        target.rv_mine_hot_proxy_area = finder.castView(view, R.id.rv_mine_hot_proxy_area, "field 'rv_mine_hot_proxy_area'");
        view = finder.findRequiredView(source, R.id.tv_today_predict, "field 'tv_today_predict'");
        target.tv_today_predict = finder.castView(view, R.id.tv_today_predict, "field 'tv_today_predict'");
        view = finder.findRequiredView(source, R.id.tv_month_predict, "field 'tv_month_predict'");
        target.tv_month_predict = finder.castView(view, R.id.tv_month_predict, "field 'tv_month_predict'");
        view = finder.findRequiredView(source, R.id.tv_last_day_predict, "field 'tv_last_day_predict'");
        target.tv_last_day_predict = finder.castView(view, R.id.tv_last_day_predict, "field 'tv_last_day_predict'");
        view = finder.findRequiredView(source, R.id.layout_user_info, "field 'layout_user_info'");
        target.layout_user_info = finder.castView(view, R.id.layout_user_info, "field 'layout_user_info'");
        view = finder.findRequiredView(source, R.id.tv_user_alias, "field 'tv_user_alias'");
        target.tv_user_alias = finder.castView(view, R.id.tv_user_alias, "field 'tv_user_alias'");
        view = finder.findRequiredView(source, R.id.tv_mine_title, "field 'tv_mine_title'");
        target.tv_mine_title = finder.castView(view, R.id.tv_mine_title, "field 'tv_mine_title'");
        // Forwards clicks to toLogin. The fragment's refreshUser hides this view for logged-in
        // users, so the handler is reached while logged out.
        view = finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register' and method 'toLogin'");
        target.tv_personal_login_register = finder.castView(view, R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'gridPersonalCenterTkService'");
        target.gridPersonalCenterTkService = finder.castView(view, R.id.grid_personal_center_tk_tools, "field 'gridPersonalCenterTkService'");
        view = finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'gridPersonalCenterActivity'");
        target.gridPersonalCenterActivity = finder.castView(view, R.id.grid_personal_center_activity, "field 'gridPersonalCenterActivity'");
        view = finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'gridPersonalCenterTools'");
        target.gridPersonalCenterTools = finder.castView(view, R.id.grid_personal_center_tools, "field 'gridPersonalCenterTools'");
        view = finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linearPersonalCenterTkServiceBase'");
        target.linearPersonalCenterTkServiceBase = finder.castView(view, R.id.linear_personal_center_tk_tools_base, "field 'linearPersonalCenterTkServiceBase'");
        view = finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linearPersonalCenterActivityBase'");
        target.linearPersonalCenterActivityBase = finder.castView(view, R.id.linear_personal_center_activity_base, "field 'linearPersonalCenterActivityBase'");
        view = finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linearPersonalCenterToolsBase'");
        target.linearPersonalCenterToolsBase = finder.castView(view, R.id.linear_personal_center_tools_base, "field 'linearPersonalCenterToolsBase'");
        view = finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
        target.linear_personal_center_config_act_base = finder.castView(view, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
        view = finder.findRequiredView(source, R.id.linear_personal_center_proxy_config, "field 'linear_personal_center_proxy_config'");
        target.linear_personal_center_proxy_config = finder.castView(view, R.id.linear_personal_center_proxy_config, "field 'linear_personal_center_proxy_config'");
        view = finder.findRequiredView(source, R.id.tv_tip2, "");
        target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "");
        // copyCode works from the fragment's inviteCode field, not from the text shown in
        // tv_invite_code.
        view = finder.findRequiredView(source, R.id.layout_invite_copy, "field 'layout_invite_copy' and method 'copyCode'");
        target.layout_invite_copy = finder.castView(view, R.id.layout_invite_copy, "field 'layout_invite_copy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyCode();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
        target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
        // toInvite opens invite-code input only for logged-in users and sends everyone else to
        // login.
        view = finder.findRequiredView(source, R.id.layout_invite_input, "field 'layout_invite_input' and method 'toInvite'");
        target.layout_invite_input = finder.castView(view, R.id.layout_invite_input, "field 'layout_invite_input'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toInvite();
            }
        });
        view = finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");
        target.img_personal_center_config_act = finder.castView(view, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");
        view = finder.findRequiredView(source, R.id.img_personal_center_proxy_config, "field 'img_personal_center_proxy_config'");
        target.img_personal_center_proxy_config = finder.castView(view, R.id.img_personal_center_proxy_config, "field 'img_personal_center_proxy_config'");
        view = finder.findRequiredView(source, R.id.tv_money_can_get, "field 'tv_money_can_get'");
        target.tv_money_can_get = finder.castView(view, R.id.tv_money_can_get, "field 'tv_money_can_get'");
        view = finder.findRequiredView(source, R.id.tv_mine_settle_date, "field 'tv_mine_settle_date'");
        target.tv_mine_settle_date = finder.castView(view, R.id.tv_mine_settle_date, "field 'tv_mine_settle_date'");
        view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tv_user_level'");
        target.tv_user_level = finder.castView(view, R.id.tv_user_level, "field 'tv_user_level'");
        view = finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'");
        target.skeleton_root = finder.castView(view, R.id.skeleton_root, "field 'skeleton_root'");
        view = finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        target.img_personal_user_logo = finder.castView(view, R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        // ll_mine_earning and tv_check_settle_date, bound further down, both forward to
        // toEarningsDetail.
        view = finder.findRequiredView(source, R.id.ll_mine_earning, "field 'll_mine_earning' and method 'toEarningsDetail'");
        target.ll_mine_earning = finder.castView(view, R.id.ll_mine_earning, "field 'll_mine_earning'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEarningsDetail();
            }
        });
        view = finder.findRequiredView(source, R.id.relative_sign_base, "field 'relativeSignBase'");
        target.relativeSignBase = finder.castView(view, R.id.relative_sign_base, "field 'relativeSignBase'");
        view = finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linearPersonalSignIn'");
        target.linearPersonalSignIn = finder.castView(view, R.id.linear_personal_sign_in, "field 'linearPersonalSignIn'");
        view = finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tvSignRemind'");
        target.tvSignRemind = finder.castView(view, R.id.tv_sign_remind, "field 'tvSignRemind'");
        view = finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linearNotSignRemind'");
        target.linearNotSignRemind = finder.castView(view, R.id.linear_not_sign_remind, "field 'linearNotSignRemind'");
        view = finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tvNotSignRemind'");
        target.tvNotSignRemind = finder.castView(view, R.id.tv_not_sign_remind, "field 'tvNotSignRemind'");
        // Click-only binding: no field exists for this view, so unbind has nothing of it to clear
        // and the fragment reaches it only through the handler.
        view = finder.findRequiredView(source, R.id.v_personal_sign_in_click, "method 'toSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSign();
            }
        });
        // Withdraw entry, also click-only; toWithDraw checks login before opening the withdraw
        // screen.
        view = finder.findRequiredView(source, R.id.layout_with_draw_now, "method 'toWithDraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWithDraw();
            }
        });
        // Second route into toEarningsDetail, next to the earnings row bound above.
        view = finder.findRequiredView(source, R.id.tv_check_settle_date, "method 'toEarningsDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEarningsDetail();
            }
        });
        // Second route into intentSetting, the one not tied to the top bar's visibility.
        view = finder.findRequiredView(source, R.id.linear_personal_to_setting, "method 'intentSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentSetting();
            }
        });
    }

    /**
     * Nulls each of the fields that bind assigned, so the fragment holds no views once its layout
     * is gone. Listeners are not removed and still reach the target through their closures.
     */
    @Override
    public void unbind(T target) {
        target.appBarLayout = null;
        target.mine_topbar = null;
        target.linear_personal_to_setting1 = null;
        target.layout_content = null;
        target.layout_personal_module_user = null;
        target.layoutAuthTip = null;
        target.tvGoAuth = null;
        target.rv_mine_hot_proxy_area = null;
        target.tv_today_predict = null;
        target.tv_month_predict = null;
        target.tv_last_day_predict = null;
        target.layout_user_info = null;
        target.tv_user_alias = null;
        target.tv_mine_title = null;
        target.tv_personal_login_register = null;
        target.gridPersonalCenterTkService = null;
        target.gridPersonalCenterActivity = null;
        target.gridPersonalCenterTools = null;
        target.linearPersonalCenterTkServiceBase = null;
        target.linearPersonalCenterActivityBase = null;
        target.linearPersonalCenterToolsBase = null;
        target.linear_personal_center_config_act_base = null;
        target.linear_personal_center_proxy_config = null;
        target.tv_tip2 = null;
        target.layout_invite_copy = null;
        target.tv_invite_code = null;
        target.layout_invite_input = null;
        target.img_personal_center_config_act = null;
        target.img_personal_center_proxy_config = null;
        target.tv_money_can_get = null;
        target.tv_mine_settle_date = null;
        target.tv_user_level = null;
        target.skeleton_root = null;
        target.img_personal_user_logo = null;
        target.ll_mine_earning = null;
        target.relativeSignBase = null;
        target.linearPersonalSignIn = null;
        target.tvSignRemind = null;
        target.linearNotSignRemind = null;
        target.tvNotSignRemind = null;
    }
}
