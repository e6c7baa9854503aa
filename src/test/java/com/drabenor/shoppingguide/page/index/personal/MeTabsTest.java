/*
 * Robolectric tests for the mine and center tabs of IndexActivity, covering both signed-out and
 * signed-in users. mine() selects the tab and waits for its content. opened() takes the next
 * started intent. signIn() logs in through LoginActivity with a phone number. Because signing in
 * changes state for the rest of the test, each test checks the signed-out behaviour first and
 * calls signIn after it. setUp keeps the ActivityController so a test can pause and resume the
 * activity.
 */
package com.drabenor.shoppingguide.page.index.personal;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail.GoodsShareListActivity;
import com.drabenor.shoppingguide.page.favorite.CollectGoodsListActivity;
import com.drabenor.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.order.OrderListActivity;
import com.drabenor.shoppingguide.page.order.OrderSearchActivity;
import com.drabenor.shoppingguide.page.personal.fans.FansTabActivity;
import com.drabenor.shoppingguide.page.personal.intro.NewUserIntroActivity;
import com.drabenor.shoppingguide.page.personal.invite.InviteActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.drabenor.shoppingguide.page.point.PointStoreNewActivity;
import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.drabenor.shoppingguide.page.index.shogakuin.NewCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.idle;
import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabsTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity start;

    @Before
    public void setUp() {
        startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        start = controller.get();
    }

    private View mine() {
        // The tab is tapped on every call, so calling this after signIn selects the mine tab
        // again.
        start.findViewById(R.id.tv_index_tab_mine).performClick();
        View mine = start.getSupportFragmentManager().findFragmentByTag(IndexActivity.TAB_MINE).getView();
        settle(() -> texts(mine).contains("Points store"));
        return mine;
    }

    private String opened() {
        Intent next = shadowOf(start).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void signIn() {
        // Switching to the home tab first means the following mine() call performs a real tab
        // change back.
        start.findViewById(R.id.tv_index_tab_home).performClick();
        start.startActivity(LoginActivity.createIntent(start));
        LoginActivity login = launchNext(start, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the login screen finishes, which is how a successful sign-in shows.
        settle(login::isFinishing);
    }

    @Test
    public void mineSignedOutShowsTheLoginEntryToolsAndServerGrids() {
        View mine = mine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_personal_login_register).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_user_info).getVisibility());
        // Signed out, the claimable amount reads "0.00" and the level and invite rows are hidden.
        assertEquals("0.00", ((TextView) mine.findViewById(R.id.tv_money_can_get)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_user_level).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_invite_copy).getVisibility());
        // The tools grid holds 13 entries while signed out.
        assertEquals(13, ((GridView) mine.findViewById(R.id.grid_personal_center_tools)).getAdapter().getCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.linear_personal_center_tk_tools_base).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.linear_personal_center_activity_base).getVisibility());
        // This block is waited on rather than asserted at once, because it appears only after its
        // config loads.
        settle(() -> mine.findViewById(R.id.linear_personal_center_config_act_base).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.linear_personal_center_proxy_config).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.relative_sign_base).getVisibility());

        mine.findViewById(R.id.tv_personal_login_register).performClick();
        // Pending work is run before the started intent is read.
        idle();
        assertEquals(LoginActivity.class.getName(), opened());

        AppBarLayout appBar = (AppBarLayout) mine.findViewById(R.id.app_bar);
        appBar.setExpanded(false, false);
        // Collapsing the app bar is expected to make the top bar fully opaque.
        settle(() -> mine.findViewById(R.id.mine_topbar).getAlpha() == 1f);
        assertEquals(1f, mine.findViewById(R.id.mine_topbar).getAlpha(), 0.01f);
    }

    @Test
    public void mineSignedInShowsTheUserEarningsAndProxyPages() {
        mine();
        android.support.v4.app.Fragment tab = start.getSupportFragmentManager().findFragmentByTag(IndexActivity.TAB_MINE);
        // The tab is detached before sign-in and attached after it, so its view is rebuilt with
        // the signed-in user's data.
        start.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        signIn();
        start.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        View mine = mine();
        settle(() -> texts(mine).contains("LIN888"));
        assertTrue(texts(mine).contains("Lin"));
        assertTrue(texts(mine).contains("3.20"));
        assertTrue(texts(mine).contains("48.75"));
        assertTrue(texts(mine).contains("12.50"));
        // The settle-date label is the string resource formatted with "25".
        assertTrue(texts(mine).contains(start.getString(R.string.label_mine_settle_date, "25")));
        assertTrue(texts(mine).contains("Partner"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_auth_tip).getVisibility());
        settle(() -> texts(mine).contains("Fans"));

        clickText(mine, "Orders");
        assertEquals(OrderListActivity.class.getName(), opened());
        clickText(mine, "Fans");
        assertEquals(FansTabActivity.class.getName(), opened());
        clickText(mine, "Invite");
        assertEquals(InviteActivity.class.getName(), opened());
        clickText(mine, "Tutorial");
        assertEquals(NewCourseActivity.class.getName(), opened());
        // Either of two wordings of the missed sign-in notice is accepted.
        assertTrue(texts(mine).contains("3 days without signing in") || texts(mine).contains("3天没签到了～"));
    }

    @Test
    public void toolsOpenTheirPagesAndAskSignedOutUsersToSignIn() {
        View mine = mine();
        clickText(mine, "Help");
        assertEquals(WebViewNativeActivity.class.getName(), opened());
        clickText(mine, "Recently viewed");
        assertEquals(BrowseGoodsActivity.class.getName(), opened());
        clickText(mine, "My favourites");
        // While signed out, favourites and order search lead to LoginActivity; after signIn they
        // open their own pages.
        assertEquals(LoginActivity.class.getName(), opened());
        clickText(mine, "Find an order");
        assertEquals(LoginActivity.class.getName(), opened());
        clickText(mine, "Share records");
        assertEquals(GoodsShareListActivity.class.getName(), opened());
        clickText(mine, "Customer service");
        assertEquals(WebViewNativeActivity.class.getName(), opened());
        clickText(mine, "Points guide");
        // peekNextStartedActivity keeps the intent queued, so opened() below still finds it.
        settle(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The points guide is opened with can_share false while signed out and true after sign-in.
        assertFalse(shadowOf(start).peekNextStartedActivity().getBooleanExtra("can_share", true));
        assertEquals(NewUserIntroActivity.class.getName(), opened());
        clickText(mine, "Share the app");
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView channels = (GridView) popup.getContentView().findViewById(R.id.grid_pop_share);
        // Picking the first share channel is expected to start a system chooser intent.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        settle(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(start).getNextStartedActivity().getAction());

        signIn();
        View signedIn = mine();
        clickText(signedIn, "My favourites");
        assertEquals(CollectGoodsListActivity.class.getName(), opened());
        clickText(signedIn, "Find an order");
        assertEquals(OrderSearchActivity.class.getName(), opened());
        clickText(signedIn, "Points guide");
        settle(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(shadowOf(start).getNextStartedActivity().getBooleanExtra("can_share", false));
        clickText(signedIn, "Points store");
        assertEquals(PointStoreNewActivity.class.getName(), opened());
        clickText(signedIn, "Share and earn");
        assertEquals(WebViewNativeActivity.class.getName(), opened());
    }

    @Test
    public void aNewerAppIsOfferedDownloadedAndHandedToTheInstaller() {
        mine();
        // The update reminder is found by its fragment tag once the mine tab has loaded.
        settle(() -> start.getSupportFragmentManager().findFragmentByTag("appUpdateRemindDialogFragment") != null);
        android.support.v4.app.DialogFragment remind = (android.support.v4.app.DialogFragment)
                start.getSupportFragmentManager().findFragmentByTag("appUpdateRemindDialogFragment");
        View dialog = remind.getDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).toString().contains("Faster goods pages"));
        // Confirming is expected to start a view intent with the Android package archive MIME
        // type.
        clickText(dialog, start.getString(R.string.app_update_confirm));
        settle(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void centerShowsTheUserPointsAndLinks() {
        start.findViewById(R.id.tv_index_tab_center).performClick();
        View center = start.getSupportFragmentManager().findFragmentByTag(IndexActivity.TAB_CENTER).getView();
        // The center tab is ready once the point info block is visible; signed out it shows the
        // login title.
        settle(() -> center.findViewById(R.id.linear_personal_point_info).getVisibility() == View.VISIBLE);
        assertTrue(texts(center).contains(start.getString(R.string.login_title)));
        assertTrue(texts(center).contains("Brands"));
        center.findViewById(R.id.linear_to_footprint).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), opened());
        center.findViewById(R.id.linear_to_my_order).performClick();
        assertEquals(LoginActivity.class.getName(), opened());
        center.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), opened());
        ((ScrollView) center.findViewById(R.id.scroll_personal)).scrollTo(0, 1000);
        assertTrue(center.findViewById(R.id.linear_personal_title_base).getAlpha() > 0);

        signIn();
        start.findViewById(R.id.tv_index_tab_center).performClick();
        // Pausing and resuming refreshes the center tab, which by now shows the signed-in points.
        controller.pause().resume();
        settle(() -> texts(center).contains("1280"));
        assertTrue(texts(center).contains("Lin"));
        assertTrue(texts(center).contains("320"));
        // Once signed in, the reminder about not having signed in is visible and the login title
        // is gone.
        assertEquals(View.VISIBLE, center.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertFalse(texts(center).contains(start.getString(R.string.login_title)));
    }
}
