/*
 * Robolectric tests for the home tab of IndexActivity, run against the stub server started in
 * setUp. setUp builds the activity and waits until "Ceramic tea cup set" shows, so each test
 * begins with the pick feed loaded. The helpers read all text in the window, the home ViewPager
 * with its fragments, and the class of the next started activity. The tests cover the top bar
 * entries, the category popup and tab switching, sorting and paging in a category tab, the pick
 * feed's refresh, failure and retry, the web column, and the floating ad. Tests that take
 * ApiStubServer down bring it back up in a finally block, so a failed wait cannot leave it down.
 */
package com.drabenor.shoppingguide.page.index.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.drabenor.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.search.SearchActivity;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.drabenor.stub.ApiStubServer;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.openedGoodsId;
import static com.drabenor.shoppingguide.AppTestSupport.pull;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    private IndexActivity start;

    @Before
    public void setUp() {
        startServer();
        start = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle(() -> shows("Ceramic tea cup set"));
    }

    private View screen() {
        return start.getWindow().getDecorView();
    }

    private boolean shows(String text) {
        return texts(screen()).contains(text);
    }

    private HackyViewPager pager() {
        return (HackyViewPager) start.findViewById(R.id.index_home_view_pager);
    }

    private Fragment page(int index) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(index);
    }

    private String startedClass() {
        Intent next = shadowOf(start).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call reports only
        // activities started since the last call; it gives null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startOpensOnTheHomeTabWithTheBottomTabs() {
        assertTrue(start.findViewById(R.id.tv_index_tab_home).isSelected());
        assertTrue(shows(start.getString(R.string.index_tab_home)));
        assertTrue(page(0) instanceof HomePickNewFragment);
        // The login tip is visible because no user has signed in yet.
        assertEquals(View.VISIBLE, start.findViewById(R.id.login_tip_view).getVisibility());
    }

    @Test
    public void topBarShowsTheServerHintAndOpensItsPages() {
        assertTrue(shows("Search 50,000 coupons"));
        assertEquals(View.VISIBLE, start.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.v_index_home_msg_point).getVisibility());
        start.findViewById(R.id.linear_index_home_search_base).performClick();
        assertEquals(SearchActivity.class.getName(), startedClass());
        start.findViewById(R.id.relative_index_home_sign_base).performClick();
        // While signed out, both the sign entry and the message entry lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), startedClass());
        start.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    @Test
    public void homeTabsCategoryPopupAndRecommendButton() {
        assertTrue(shows("Snacks"));
        assertTrue(page(3) instanceof HomeWebColumnFragment);
        start.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        View pop = start.findViewById(R.id.index_home_category_pop_base);
        assertEquals(View.VISIBLE, pop.getVisibility());
        // A true return means the back key was taken up by closing the popup rather than leaving
        // the screen.
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle(() -> pop.getVisibility() == View.GONE);
        assertEquals(View.GONE, pop.getVisibility());

        start.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = (GridView) start.findViewById(R.id.index_home_grid_pop_category);
        // Clicking position 2 of the category grid is expected to close the popup and move the
        // pager to item 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        settle(() -> pop.getVisibility() == View.GONE);
        assertEquals(2, pager().getCurrentItem());
        // Once another tab is selected, the fixed pick tab's text turns to the 70% white colour.
        assertEquals(start.getResources().getColor(R.color.color_white_70),
                ((android.widget.TextView) start.findViewById(R.id.tv_index_home_pick_fixation)).getCurrentTextColor());

        start.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        settle(() -> pager().getCurrentItem() == 0);
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void categoryTabSortsAndPages() {
        pager().setCurrentItem(2);
        View snacks = page(2).getView();
        settle(() -> texts(snacks).contains("Roasted peanuts 500 g"));
        RecyclerView list = (RecyclerView) snacks.findViewById(R.id.swipe_target);
        clickText(snacks, start.getString(R.string.sort_price));
        settle(() -> texts(row(list, 1)).contains("Rice crackers 400 g"));
        assertTrue(texts(row(list, 1)).contains("Rice crackers 400 g"));
        clickText(snacks, start.getString(R.string.sort_price_up));
        settle(() -> texts(row(list, 0)).contains("Beef jerky 200 g"));
        assertTrue(texts(row(list, 0)).contains("Beef jerky 200 g"));
        // row(list, 9) is called only for its side effect; afterwards the list is expected to grow
        // to at least 12 items, and position 11 shows the no-more-goods text.
        row(list, 9);
        settle(() -> list.getAdapter().getItemCount() >= 12);
        assertTrue(texts(row(list, 11)).contains(start.getString(R.string.load_end_no_more_goods)));
    }

    @Test
    public void pickFeedRefreshesRetriesAndOpensGoods() throws Exception {
        View pick = page(0).getView();
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.swipe_target);
        // The pick feed lays goods out in two staggered columns.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // A non-empty static url is seeded so the test can see the refresh reset it to the empty
        // string.
        HomePickPresenterImpl.url = "pushed";
        // The log is cleared so that the refresh stat line can only come from this pull.
        ShadowLog.clear();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        settle(() -> !swipe.isRefreshing());
        assertEquals("", HomePickPresenterImpl.url);
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").stream().anyMatch(l -> l.msg.startsWith("EventStatHelper--refresh")));

        ApiStubServer.down();
        try {
            // This pull runs with the server down and should end in the error state; tapping that
            // error text later retries once the server is back.
            pull(swipe);
            settle(() -> texts(pick).contains(start.getString(R.string.load_status_error)));
        } finally {
            ApiStubServer.up();
        }
        clickText(pick, start.getString(R.string.load_status_error));
        settle(() -> texts(pick).contains("Ceramic tea cup set"));

        list.scrollBy(0, 600);
        // The float button and the total count are read through static accessors on
        // IndexHomeNewFragment. After a 600 px scroll the total reads "10".
        settle(() -> IndexHomeNewFragment.getFloatBtnRelative().getVisibility() == View.VISIBLE);
        assertEquals("10", IndexHomeNewFragment.getNumTotalText().getText().toString());
        row(list, 0).performClick();
        // Tapping the first row opens goods 1001.
        assertEquals("1001", openedGoodsId(start));

        ((com.drabenor.shoppingguide.page.list.adapter.NormGoodsListAdapter) list.getAdapter()).setNewData(new java.util.ArrayList<>());
        // After the adapter is emptied, a LoginPoster posted on the default EventBus is expected
        // to load the list again with more than one item.
        EventBus.getDefault().post(new LoginPoster());
        settle(() -> list.getAdapter().getItemCount() > 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void webColumnLoadsItsPageAndReloads() {
        pager().setCurrentItem(3);
        View web = page(3).getView();
        settle(() -> web != null);
        WebView webView = (WebView) web.findViewById(R.id.swipe_target);
        // The first assertion waits until the WebView has loaded some address.
        settle(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(RetrofitFactory.resolve("http://mapi.guide.example/page/guide"), shadowOf(webView).getLastLoadedUrl());
        // Loading about:blank first means the next assertion can only pass if the pull loaded the
        // guide page again.
        webView.loadUrl("about:blank");
        pull(web.findViewById(R.id.swipeToLoadLayout));
        assertEquals(RetrofitFactory.resolve("http://mapi.guide.example/page/guide"), shadowOf(webView).getLastLoadedUrl());
        ((com.dtk.lib_view.loadstatusview.LoadStatusView) web.findViewById(R.id.load_status_view)).showError();
        // Once the error view has been shown by hand, tapping its text should call reload on the
        // WebView exactly once.
        clickText(web, start.getString(R.string.load_status_error));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void floatAdShowsClosesAndJumps() {
        View ad = IndexHomeNewFragment.getFloatAdContainer();
        settle(() -> ad.getVisibility() == View.VISIBLE);
        // The ad image opens HalfFareNewActivity, and the close button hides the whole ad
        // container without showing a confirm dialog.
        start.findViewById(R.id.image_float_index_ad).performClick();
        assertEquals(HalfFareNewActivity.class.getName(), startedClass());
        start.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertFalse(shows(start.getString(R.string.dialog_close)));
    }
}
