/*
 * Drives the personal center page. init shows a loading skeleton, wires the taps, then calls
 * refresh. refresh sets the name from the stored user and starts five independent requests:
 * points, the activity picture and three grids. Each reply is applied on the main thread only
 * while the fragment still has its view, and the points reply hides the skeleton. Taps that need a
 * signed-in user open login instead, through open.
 */
package com.drabenor.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.favorite.CollectGoodsListActivity;
import com.drabenor.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.drabenor.shoppingguide.page.index.personal.PersonalCenterView;
import com.drabenor.shoppingguide.page.index.personal.adapter.TkServiceAdapter;
import com.drabenor.shoppingguide.page.order.OrderListActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.point.PointStoreNewActivity;
import com.drabenor.shoppingguide.page.point.faq.PointHelpTexts;
import com.drabenor.shoppingguide.page.proxy.EarningsWithdrawActivity;
import com.drabenor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.drabenor.shoppingguide.user.UserManager;
import com.drabenor.shoppingguide.util.intent.global.GlobalIntentUtil;
import com.drabenor.shoppingguide.widget.dialog.NormalDialog;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.entity.PointInfoBean;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.entity.user.User_Info;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_view.imageview.ImageLoader;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The personal center tab: the user, sign-in, points, goods status links, the activity picture
 * and the grids.
 */
public class PersonalCenterPresenter implements PersonalCenterPresenterApi {

    private final PersonalCenterView view;
    /**
     * Set in init and cleared by the first points reply, so later refreshes do not hide it again.
     */
    private SkeletonScreen skeleton;

    public PersonalCenterPresenter(PersonalCenterView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private <T> void load(Observable<T> call, Consumer<T> onData) {
        // No subscription is kept; the check on the fragment's view drops replies that arrive
        // after the view is gone, and failures are only logged.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (view.getFragment().getView() != null) {
                onData.accept(data);
            }
        }, e -> LogUtil.debug("PersonalCenterPresenter--load-->" + e));
    }

    private void open(Class<?> page, boolean needsUser) {
        Activity activity = activity();
        boolean signedIn = UserManager.getInstance().isLogin(activity);
        // For a page that needs a user, a signed-out tap opens LoginActivity instead: My Orders
        // tapped while signed out opens login. The sign-in state is read again at each tap.
        activity.startActivity(new Intent(activity, needsUser && !signedIn ? LoginActivity.class : page));
    }

    @Override
    public void init() {
        // Shown before refresh starts, so the points reply has a skeleton to hide.
        skeleton = Skeleton.bind(view.getSkeletonRootLayout()).load(R.layout.view_layout_skeleton_person_center).show();
        view.getLoginRegisterView().setOnClickListener(v -> {
            // When the user is signed in, the tap does nothing.
            if (!UserManager.getInstance().isLogin(activity())) {
                open(LoginActivity.class, false);
            }
        });
        view.getSignBaseLayout().setOnClickListener(v -> open(SignInNewActivity.class, true));
        view.getPointRulesLayout().setOnClickListener(v -> new NormalDialog.NormalDialogBuilder(activity())
                .setMessage2(PointHelpTexts.pointFaq)
                .setTopCloseListener((dialog, which) -> dialog.dismiss())
                .build().show());
        view.getPointWithdrawLayout().setOnClickListener(v -> open(EarningsWithdrawActivity.class, true));
        view.getPointStoreLayout().setOnClickListener(v -> open(PointStoreNewActivity.class, true));
        view.getMyOrderLayout().setOnClickListener(v -> open(OrderListActivity.class, true));
        view.getCollectLayout().setOnClickListener(v -> open(CollectGoodsListActivity.class, true));
        // Browsing history opens without sign-in.
        view.getFootprintLayout().setOnClickListener(v -> open(BrowseGoodsActivity.class, false));
        refresh();
    }

    @Override
    public void refresh() {
        Context context = activity();
        User_Info user = User_Info.findUserInfo(context);
        // The name falls back in order: with no stored user it shows the login title, a non-empty
        // nickname comes next, and otherwise the masked phone number is shown.
        view.getLoginRegisterView().setText(user == null ? context.getString(R.string.login_title)
                : user.getU_nickname() != null && !user.getU_nickname().isEmpty() ? user.getU_nickname()
                : StringUtils.maskPhone(user.getU_phone()));
        // The avatar is always the default picture.
        view.getUserLogoView().setImageResource(R.mipmap.ic_default_avater);
        // Only the points reply hides the skeleton; the other four replies leave it alone.
        load(ApiClient.INSTANCE.getPointInfo(MinePresenter.params(context)), result -> {
            if (skeleton != null) {
                skeleton.hide();
                skeleton = null;
            }
            showPoints(result.getData());
        });
        // The top banner reply feeds the activity picture.
        load(ApiClient.INSTANCE.getTopBanner(MinePresenter.params(context)), this::showConfigAct);
        load(ApiClient.INSTANCE.getTkServices(MinePresenter.params(context)),
                result -> showGrid(result.getData(), view.getTkToolsLayout(), view.getTkToolsGrid()));
        load(ApiClient.INSTANCE.getMineActivities(MinePresenter.params(context)),
                result -> showGrid(result.getData(), view.getActivityLayout(), view.getActivityGrid()));
        load(ApiClient.INSTANCE.getCenterTools(MinePresenter.params(context)),
                result -> showGrid(result.getData(), view.getToolsLayout(), view.getToolsGrid()));
    }

    private void showPoints(PointInfoBean points) {
        boolean shown = points != null;
        view.getPointInfoLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
        // The sign button needs both points data and displaySign 1; with no data the whole points
        // area is hidden and the method stops here.
        view.getSignBaseLayout().setVisibility(shown && points.getDisplaySign() == 1 ? View.VISIBLE : View.GONE);
        if (!shown) {
            return;
        }
        Context context = activity();
        view.getPointNumView().setText(StringUtils.formatNumber(points.getPoints()));
        view.getEstimateThisMonthView().setText(StringUtils.formatNumber(points.getEstimateThisMonth()));
        view.getEstimateLastMonthView().setText(StringUtils.formatNumber(points.getEstimateLastMonth()));
        // Example: hasSign 0 with notSignDays 3 shows the missed-days reminder with 3 in it, while
        // hasSign 1 hides the reminder and shows the done text.
        boolean signed = points.getHasSign() == 1;
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getSignRemindView().setText(signed ? R.string.sign_done : R.string.sign_remind);
        view.getNotSignRemindLayout().setVisibility(!signed && points.getNotSignDays() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the reminder is hidden.
        view.getNotSignRemindView().setText(context.getString(R.string.sign_missed_days, points.getNotSignDays()));
    }

    private void showConfigAct(ResponseSearchBanner banner) {
        final List<ResponseSearchBanner.DataBean> data = banner.getData();
        // Null or empty data hides the picture; otherwise only the first entry is drawn, and a tap
        // takes its jump, marked "PersonalCenter".
        boolean shown = data != null && !data.isEmpty();
        view.getConfigActLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            ImageLoader.with(activity()).load(data.get(0).getPic(), view.getConfigActImage());
            view.getConfigActImage().setOnClickListener(v -> GlobalIntentUtil.startJump(activity(), data.get(0).getJump(), "PersonalCenter"));
        }
    }

    private void showGrid(final List<PersonalTkConfigBean> entries, View layout, android.widget.GridView grid) {
        // A null or empty list hides the section; an empty list still gets an adapter, but a null
        // one does not.
        layout.setVisibility(entries == null || entries.isEmpty() ? View.GONE : View.VISIBLE);
        if (entries == null) {
            return;
        }
        // A new adapter replaces the grid's old one on each refresh, and a tap sends the tapped
        // entry's jump to the shared handler.
        TkServiceAdapter adapter = new TkServiceAdapter(activity(), entries);
        adapter.setOnItemClickListener((v, position) -> GlobalIntentUtil.startJump(activity(), entries.get(position).getJump(), "PersonalCenter"));
        grid.setAdapter(adapter);
    }
}
