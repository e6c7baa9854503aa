/*
 * Checks that the app's jump helpers open the expected screens under Robolectric. The first test
 * builds one JumpBean per case, passes it to GlobalIntentUtil.startJump from a bare Activity, and
 * compares the target class and extras of the Intent that call queued. The second test runs the
 * real IndexActivity against the test server. It sends IntentDataBean jumps through
 * GlobalIntentUtil.dispatch and feeds each resulting Intent back into the same running activity,
 * so the selected home tab and the first feed row can be checked.
 */
package com.drabenor.shoppingguide.util.intent.global;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.page.brand.BrandActivity;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.shogakuin.NewCourseActivity;
import com.drabenor.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.personal.msg.MessageActivity;
import com.drabenor.shoppingguide.page.point.PointStoreNewActivity;
import com.drabenor.shoppingguide.page.rank.SnapUpActivity;
import com.drabenor.shoppingguide.page.user0719.page.personal.UserFeedbackActivity;
import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageJumperTest {

    private Activity from;

    @Before
    public void setUp() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Every jump uses the title "T" and the route "route", so only the type and the value vary
     * between cases.
     */
    private Intent jump(int type, String value) {
        JumpBean jump = new JumpBean();
        jump.setJump_type(type);
        jump.setJump_value(value);
        jump.setJump_title("T");
        GlobalIntentUtil.startJump(from, jump, "route");
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each call sees
        // only what its own jump started, or null if it started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String page(Intent intent) {
        // Null-safe, so a jump that starts nothing can be checked with assertNull.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void pageNamesAndTypesOpenTheirPages() {
        // Type 4 carries a page name as its value, and each name is expected to map to one
        // activity; for example, "Register" opens the login screen.
        assertEquals(BrandActivity.class.getName(), page(jump(4, "BrandColumn")));
        Intent half = jump(4, "HalfPrice");
        assertEquals(HalfFareNewActivity.class.getName(), page(half));
        assertEquals("T", half.getStringExtra("intent_title"));
        assertEquals(SnapUpActivity.class.getName(), page(jump(4, "SnapUpList")));
        assertEquals(MessageActivity.class.getName(), page(jump(4, "messageList")));
        assertEquals(LoginActivity.class.getName(), page(jump(4, "Register")));
        assertEquals(IndexActivity.class.getName(), page(jump(4, "HomePage")));
        assertEquals(PointStoreNewActivity.class.getName(), page(jump(4, "IntegralDetail")));
        assertEquals(NewCourseActivity.class.getName(), page(jump(4, "SHOG")));
        Intent feedback = jump(4, "SyntheticFeedback");
        assertEquals(UserFeedbackActivity.class.getName(), page(feedback));
        // The feedback page is expected to receive type 0; the default of -1 would mean the extra
        // is missing.
        assertEquals(0, feedback.getIntExtra("type", -1));
        // An unknown page name starts no activity at all.
        assertNull(jump(4, "NoSuchPage"));

        Intent goods = jump(5, "1001");
        assertEquals(GoodsDetailActivity.class.getName(), page(goods));
        // Type 5 treats the value as a goods id, wrapped in an IntentGoodsDetailBean under the
        // intentBean extra.
        assertEquals("1001", ((IntentGoodsDetailBean) goods.getSerializableExtra("intentBean")).getId());
        Intent web = jump(1, "http://mapi.guide.example/page/x");
        assertEquals(WebViewNativeActivity.class.getName(), page(web));
        // The URL is expected to pass through unchanged; type 10 below reaches the same web view.
        assertEquals("http://mapi.guide.example/page/x", web.getStringExtra("intent_webview_address"));
        assertEquals(WebViewNativeActivity.class.getName(), page(jump(10, "http://mapi.guide.example/page/coupon-1001")));
    }

    @Test
    public void homeColumnAndPickJumpsReachTheHomeTab() {
        startServer();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity start = controller.get();
        // Waits for the server's "Snacks" text, so the pager and its fragments exist before any
        // jump is sent.
        settle(() -> texts(start.getWindow().getDecorView()).contains("Snacks"));

        IntentDataBean column = new IntentDataBean();
        column.setType(6);
        column.setUrl("2");
        // Type 6 with url "2" is expected to relaunch IndexActivity and select pager item 2.
        GlobalIntentUtil.dispatch(true, column, start, null);
        Intent columnIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), page(columnIntent));
        // newIntent delivers the Intent to the activity that is already running instead of
        // creating a second one, so the pager read below belongs to the activity that handled it.
        controller.newIntent(columnIntent);
        ViewPager pager = (ViewPager) start.findViewById(R.id.index_home_view_pager);
        assertEquals(2, pager.getCurrentItem());

        IntentDataBean pick = new IntentDataBean();
        pick.setType(13);
        pick.setUrl("http://mapi.guide.example/push?id=2005");
        GlobalIntentUtil.dispatch(false, pick, start, null);
        controller.newIntent(shadowOf(start).getNextStartedActivity());
        // Type 13 with a push URL is expected to switch back to tab 0 and put that entry first in
        // the feed.
        assertEquals(0, pager.getCurrentItem());
        settle(() -> texts(start.getWindow().getDecorView()).contains("Beef jerky 200 g"));
        // The feed is the RecyclerView with id swipe_target inside the fragment at pager item 0.
        android.support.v7.widget.RecyclerView feed = (android.support.v7.widget.RecyclerView)
                ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.swipe_target);
        assertEquals("Beef jerky 200 g", texts(feed.getLayoutManager().findViewByPosition(0)).get(0));
    }
}
