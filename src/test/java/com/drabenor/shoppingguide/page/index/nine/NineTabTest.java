/*
 * Robolectric tests for the nine tab of IndexActivity. setUp keeps the ActivityController so that
 * tests can drive lifecycle steps and deliver new intents. It then taps the nine tab and waits for
 * its goods. The helpers find the tab's fragment view by TAB_NINE, the ViewPager inside it, and
 * the view of one pager fragment. The tests cover the category lists, pull-to-refresh while the
 * app bar is collapsed or expanded, retry after a failed load, the navigation entries and the
 * gather list activity, and routing of a jump bean into this tab.
 */
package com.drabenor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.brand.BrandActivity;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.util.intent.global.GlobalIntentUtil;
import com.drabenor.stub.ApiStubServer;
import com.dtk.lib_base.entity.JumpBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.openedGoodsId;
import static com.drabenor.shoppingguide.AppTestSupport.pull;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {

    /**
     * Kept so tests can pause, stop and destroy the activity or hand it a new intent.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity start;

    @Before
    public void setUp() {
        startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        start = controller.get();
        start.findViewById(R.id.tv_index_tab_nine).performClick();
        settle(() -> shows("Bamboo chopsticks, 10 pairs"));
    }

    private View nine() {
        return start.getSupportFragmentManager().findFragmentByTag(IndexActivity.TAB_NINE).getView();
    }

    private boolean shows(String text) {
        return texts(start.getWindow().getDecorView()).contains(text);
    }

    private ViewPager pager() {
        return (ViewPager) nine().findViewById(R.id.viewpager);
    }

    private View page(int index) {
        return ((FragmentPagerAdapter) pager().getAdapter()).getItem(index).getView();
    }

    @Test
    public void nineTabListsEachCategorysCheapGoods() {
        assertTrue(shows("Under ¥5"));
        assertTrue(shows("Snacks"));
        // The first page lists only its own category's cheap goods, so the pick feed's tea cup set
        // must not appear there.
        assertFalse(texts(page(0)).contains("Ceramic tea cup set"));
        clickText(page(0), "Bamboo chopsticks, 10 pairs");
        assertEquals("1002", openedGoodsId(start));

        pager().setCurrentItem(2);
        // page(2) is checked for null first because the fragment's view may not exist yet right
        // after the pager moves.
        settle(() -> page(2) != null && texts(page(2)).contains(start.getString(R.string.load_status_empty)));
        assertTrue(texts(page(2)).toString(), texts(page(2)).contains(start.getString(R.string.load_status_empty)));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) nine().findViewById(R.id.swipeToLoadLayout);
        AppBarLayout appBar = (AppBarLayout) nine().findViewById(R.id.app_bar_layout);
        // Collapsing without animation is expected to make the fragment's static verticalOffset
        // negative.
        appBar.setExpanded(false, false);
        settle(() -> IndexNineNewFragment.verticalOffset < 0);
        // A pull that the content does not take first (a pull on the content opens the bar first)
        long t = android.os.SystemClock.uptimeMillis();
        // The drag is sent straight to the SwipeToLoadLayout's onTouchEvent and moves 290 px, from
        // y 10 to y 300. With the bar collapsed it must not start a refresh.
        swipe.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 10, 300, 0));
        swipe.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 300, 0));
        assertFalse(swipe.isRefreshing());
        // Once the bar is expanded again, with the offset back at 0, the same kind of pull should
        // refresh.
        appBar.setExpanded(true, false);
        settle(() -> IndexNineNewFragment.verticalOffset == 0);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        settle(() -> !swipe.isRefreshing());

        // Back passes if the activity either consumes the key or starts finishing.
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                || start.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the static float button layout is expected to be null.
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    @Test
    public void aFailedLoadIsRetried() throws Exception {
        // The server goes down before the activity is built, so the tab's first load fails. The
        // finally block brings it back up even if the wait fails.
        ApiStubServer.down();
        IndexActivity offline;
        try {
            offline = Robolectric.buildActivity(IndexActivity.class).setup().get();
            offline.findViewById(R.id.tv_index_tab_nine).performClick();
            settle(() -> texts(offline.getWindow().getDecorView()).contains(start.getString(R.string.load_status_error)));
        } finally {
            ApiStubServer.up();
        }
        // With the server up again, tapping the error text is expected to load the tab.
        clickText(offline.getWindow().getDecorView(), start.getString(R.string.load_status_error));
        settle(() -> texts(offline.getWindow().getDecorView()).contains("Under ¥5"));
        assertTrue(texts(offline.getWindow().getDecorView()).contains("Under ¥5"));
    }

    @Test
    public void navigationEntriesJumpOrOpenTheirGatherList() {
        clickText(nine(), "Brands");
        // The Brands entry starts BrandActivity directly, while "Under ¥9.9" opens a gather list.
        assertEquals(BrandActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        clickText(nine(), "Under ¥9.9");
        NineGatherGoodsListActivity gather = launchNext(start, NineGatherGoodsListActivity.class);
        settle(() -> texts(gather.getWindow().getDecorView()).contains("Roasted peanuts 500 g"));
        assertTrue(texts(gather.getWindow().getDecorView()).contains("Under ¥9.9"));
        RecyclerView list = (RecyclerView) gather.findViewById(R.id.swipe_target);
        assertEquals("Roasted peanuts 500 g", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_goods_name)).getText().toString());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) gather.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        settle(() -> !swipe.isRefreshing());
        list.scrollBy(0, 150);
        settle(() -> gather.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        // After a 150 px scroll the float button appears, showing a total of 5.
        assertEquals("5", ((TextView) gather.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        clickText(list, "Rice crackers 400 g");
        assertEquals("2011", openedGoodsId(gather));
        list.scrollBy(0, 5000);
        settle(() -> false);
        // After scrolling to the end, the current count equals the total of 5.
        assertEquals("5", ((TextView) gather.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());

        clickText(nine(), "Under ¥5");
        // The "Under ¥5" gather list has no goods and shows the empty state.
        NineGatherGoodsListActivity none = launchNext(start, NineGatherGoodsListActivity.class);
        settle(() -> texts(none.getWindow().getDecorView()).contains(start.getString(R.string.load_status_empty)));
        assertTrue(texts(none.getWindow().getDecorView()).contains(start.getString(R.string.load_status_empty)));
    }

    @Test
    public void aJumpWithAnAddressShowsWhatItNames() {
        // The activity is paused and stopped so that newIntent followed by start and resume below
        // matches how a running task receives a jump.
        controller.pause().stop();
        JumpBean jump = new JumpBean();
        // Jump type 4 with value "Nine" is expected to start IndexActivity with INTENT_TAB set to
        // TAB_NINE.
        jump.setJump_type(4);
        jump.setJump_value("Nine");
        jump.setJump_title("9.9");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalIntentUtil.startJump(from, jump, "");
        Intent toNine = shadowOf(from).getNextStartedActivity();
        assertEquals(IndexActivity.TAB_NINE, toNine.getStringExtra(IndexActivity.INTENT_TAB));
        com.dtk.lib_base.entity.IntentDataBean bean = (com.dtk.lib_base.entity.IntentDataBean) toNine.getSerializableExtra(IndexActivity.INTENT_BEAN);
        // A url carrying cid=2 is expected to select pager item 1.
        bean.setUrl("http://mapi.guide.example/nine?cid=2");
        controller.newIntent(toNine).start().resume();
        settle(() -> pager().getCurrentItem() == 1);
        assertEquals(1, pager().getCurrentItem());

        // A url with a tag and title is expected to open a gather list whose intent_tag extra is
        // "9.9".
        bean.setUrl("http://mapi.guide.example/nine?tag=9.9&title=Cheap");
        controller.newIntent(toNine);
        NineGatherGoodsListActivity gather = launchNext(start, NineGatherGoodsListActivity.class);
        assertEquals("9.9", gather.getIntent().getStringExtra("intent_tag"));
    }
}
