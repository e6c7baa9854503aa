/*
 * Robolectric tests for the goods detail page. Each test opens a goods id through
 * GoodsDetailOpener from a plain Activity built in setUp. The id decides which stub response the
 * page gets: 1001 has full data with a video and a coupon, 1002 has no coupon or video, and 9999
 * ends in the load-failed state. The assertions read adapter rows by position: row 0 is the top
 * section, row 2 the price, row 3 the shop, row 4 the reviews, row 5 the pictures title and row 14
 * the recommendations. They also cover the title bar's fade and its indicators during scrolling,
 * the title buttons, and the web pages that the coupon and rebate taps open.
 */
package com.drabenor.shoppingguide.page.detail0715;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.config.AppConfigManager;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.drabenor.shoppingguide.page.detail0715.GoodsDetailOpener.open;
import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * A bare Activity, so the only thing that starts the detail page is the navigator call inside
     * open.
     */
    private Activity list;

    @Before
    public void setUp() {
        // Runs before any activity is built, so the first requests the page makes already reach
        // the stub responses.
        startServer();
        list = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static RecyclerView recycler(Activity detail) {
        return (RecyclerView) detail.findViewById(R.id.recycler_goods_detail);
    }

    @Test
    public void goodsOpenWithAllItsSections() {
        GoodsDetailActivity detail = open(list, "1001");
        RecyclerView rv = recycler(detail);
        // Waiting for exactly 15 items means every section, including the recommendations at
        // position 14, is in the adapter before any row is read.
        settle(() -> rv.getAdapter().getItemCount() == 15);
        List<String> top = texts(row(rv, 0));
        assertTrue(top.toString(), top.contains("Ceramic tea cup set"));
        assertTrue(top.toString(), top.contains("Play video"));
        assertTrue(top.toString(), top.contains("Lin bought it 2 minutes ago"));
        List<String> price = texts(row(rv, 2));
        assertTrue(price.toString(), price.contains("After coupon ¥19.9"));
        // The price label's prefix differs by the goods' platform; the 1002 test expects the other
        // prefix on the same row.
        assertTrue(price.toString(), price.contains("天猫价 ¥59.9"));
        assertTrue(price.toString(), price.contains("¥1.50"));
        assertTrue(price.toString(), price.contains("2026.12.01-2026.12.31"));
        assertTrue(texts(row(rv, 3)).contains("Sunny Home Store"));
        assertTrue(texts(row(rv, 4)).contains("Reviews (3)"));
        assertEquals(15, rv.getAdapter().getItemCount());
        List<String> recommend = texts(row(rv, 14));
        assertTrue(recommend.toString(), recommend.contains("Bamboo chopsticks, 10 pairs"));
    }

    @Test
    public void taobaoGoodsWithoutCouponUseTheFallbacks() {
        GoodsDetailActivity detail = open(list, "1002");
        RecyclerView rv = recycler(detail);
        // Waiting until the third indicator is hidden shows that the coupon-less data has been
        // bound before the price row is read.
        settle(() -> detail.findViewById(R.id.linear_detail_indicator3).getVisibility() == View.GONE);
        List<String> price = texts(row(rv, 2));
        assertTrue(price.toString(), price.contains("淘宝价 ¥15.9"));
        assertTrue(price.toString(), price.contains("淘宝"));
        // A missing coupon must not be rendered as a zero amount.
        assertFalse(price.toString(), price.contains("¥0"));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.linear_detail_coupon).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.linear_detail_indicator3).getVisibility());
        assertTrue(texts(row(rv, 0)).toString(), !texts(row(rv, 0)).contains("Play video"));
    }

    @Test
    public void unknownGoodsShowsTheLoadFailedState() {
        GoodsDetailActivity detail = open(list, "9999");
        LoadStatusView status = (LoadStatusView) detail.findViewById(R.id.load_status_view);
        settle(() -> texts(status).contains(detail.getString(R.string.load_status_error)));
        assertTrue(texts(status).contains(detail.getString(R.string.load_status_error)));
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    @Test
    public void scrollingFadesTheBarAndTheIndicatorsFollowAndJump() {
        GoodsDetailActivity detail = open(list, "1001");
        RecyclerView rv = recycler(detail);
        settle(() -> rv.getAdapter().getItemCount() == 15);
        View bar = detail.findViewById(R.id.linear_title_bac);
        // At the top of the list the title bar starts fully transparent.
        assertEquals(0f, bar.getAlpha(), 0.01f);

        // The test expects an 800 px scroll to bring the bar to full opacity and to show its
        // divider line.
        rv.scrollBy(0, 800);
        settle(() -> bar.getAlpha() == 1f);
        assertEquals(1f, bar.getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_title_cut_line).getVisibility());

        // Tapping the third indicator should scroll the list so that position 5 sits just below
        // the title bar.
        detail.findViewById(R.id.linear_detail_indicator3).performClick();
        settle(() -> false);
        View picturesTitle = rv.getLayoutManager().findViewByPosition(5);
        // The expected top is the status bar height plus the 48dp bar; the row's top margin is
        // subtracted so its margin edge is compared. For example, a 25 px status bar at density 1
        // gives 25 + 48 = 73 px.
        assertEquals(StatusBarUtil.getStatusBarHeight() + StatusBarUtil.dp2px(48),
                picturesTitle.getTop() - ((ViewGroup.MarginLayoutParams) picturesTitle.getLayoutParams()).topMargin);
        // Only the selected indicator shows its underline; the first one's is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_detail_indicator3).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.view_detail_indicator1).getVisibility());

        View toTop = detail.findViewById(R.id.linear_float_to_top);
        // Near the top the float-to-top button is gone; 6000 px further down it is expected to
        // appear.
        assertEquals(View.GONE, toTop.getVisibility());
        rv.scrollBy(0, 6000);
        settle(() -> toTop.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        settle(() -> false);
        // After the to-top tap the list has returned to position 0.
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void titleButtonsGoBackAndOpenTheMorePopup() {
        GoodsDetailActivity detail = open(list, "1001");
        detail.findViewById(R.id.relative_title_more).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("Home"));
        detail.findViewById(R.id.relative_title_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void couponBuyAndPrivilegeOpenTheirWebPages() {
        GoodsDetailActivity detail = open(list, "1001");
        RecyclerView rv = recycler(detail);
        row(rv, 2).findViewById(R.id.linear_detail_coupon).performClick();
        WebViewNativeActivity coupon = launchNext(detail, WebViewNativeActivity.class);
        // The expected address goes through RetrofitFactory.resolve, so the test does not depend
        // on which host that method maps it to.
        assertEquals(RetrofitFactory.resolve("http://mapi.guide.example/page/coupon-1001"),
                shadowOf((WebView) coupon.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(texts(coupon.getWindow().getDecorView()).contains("Ceramic tea cup set"));

        row(rv, 2).findViewById(R.id.tv_detail_rebate).performClick();
        // peekNextStartedActivity leaves the intent queued, so launchNext below can still start
        // that same privilege page.
        Intent privilege = shadowOf(detail).peekNextStartedActivity();
        // The extra carries the raw configured URL; only the address the WebView loads is compared
        // in resolved form.
        assertEquals(AppConfigManager.getInstance().getPrivilegeUrl(), privilege.getStringExtra("intent_webview_address"));
        WebViewNativeActivity page = launchNext(detail, WebViewNativeActivity.class);
        assertEquals(RetrofitFactory.resolve(AppConfigManager.getInstance().getPrivilegeUrl()),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
