/*
 * Robolectric tests of the things tab in IndexActivity. Each test starts the stub server and
 * builds the activity in setUp. It then opens the tab through openThings and drives the
 * ThingPickFragment that the tab holds as its first child fragment. The tests cover the
 * sub-category titles and the grid popup, the toast shown when there are no children, the one-time
 * intro activity, the per-category lists with paging, refresh and the float button, and the share
 * panels with clipboard, steps dialog and chooser. Every test that opens the tab first sets the
 * intro flag in IntroPrefs, because opening the tab with the flag false starts
 * ThingsIntroActivity.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.config.prefs.IntroPrefs;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.util.dialog.ThingShareChanelDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.idle;
import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.openedGoodsId;
import static com.drabenor.shoppingguide.AppTestSupport.pull;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThingsTabTest {

    /**
     * Activity built anew for each test; openThings and the assertions read views and fragments
     * from it.
     */
    private IndexActivity start;

    @Before
    public void setUp() {
        // The server is started before the activity is built, because setup() already runs the
        // activity through create and resume.
        startServer();
        start = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * Clicks the things tab and waits until the first goods title appears in the window. It then
     * returns the first child of the fragment tagged TAB_THINGS; the cast assumes that child is
     * the ThingPickFragment.
     */
    private ThingPickFragment openThings() {
        start.findViewById(R.id.tv_index_tab_things).performClick();
        settle(() -> texts(start.getWindow().getDecorView()).contains("Ceramic tea cup set"));
        Fragment tab = start.getSupportFragmentManager().findFragmentByTag(IndexActivity.TAB_THINGS);
        return (ThingPickFragment) tab.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * The index is the pager position; get(index) throws if the pick fragment has not yet added
     * that many sub-page fragments, so the pager must have reached the page first.
     */
    private static View subPage(ThingPickFragment pick, int index) {
        return pick.getChildFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void thingsTabShowsTheChildrenAsTitlesWithTheGridPopup() {
        // Flag set to true so opening the tab does not launch ThingsIntroActivity on top of it.
        IntroPrefs.setThingsIntroShown(true);
        ThingPickFragment pick = openThings();
        View root = pick.getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.sub_viewpager);
        assertTrue(texts(root.findViewById(R.id.sub_indicator)).contains("Snacks"));
        // Clicking the Snacks title moves the pager to item 1, so the titles follow the order of
        // the children.
        clickText(root.findViewById(R.id.sub_indicator), "Snacks");
        assertEquals(1, pager.getCurrentItem());
        // Paging by code checks the other direction: after idle, the Beauty title at item 2 must
        // take the highlight color.
        pager.setCurrentItem(2);
        idle();
        TextView beauty = null;
        // Keeps the last touchable TextView whose text equals Beauty; if none matches, beauty
        // stays null and the color check throws.
        for (View v : root.findViewById(R.id.sub_indicator).getTouchables()) {
            if (v instanceof TextView && "Beauty".contentEquals(((TextView) v).getText())) {
                beauty = (TextView) v;
            }
        }
        assertEquals(start.getResources().getColor(R.color.color_home_pick_ddq_ani_bac), beauty.getCurrentTextColor());

        // The arrow shows the category popup, whose grid holds one cell per child, three here.
        root.findViewById(R.id.img_arrrow_choise).performClick();
        View popup = root.findViewById(R.id.user_pop_choice_things_category);
        assertEquals(View.VISIBLE, popup.getVisibility());
        RecyclerView grid = (RecyclerView) popup.findViewById(R.id.recycleView);
        settle(() -> grid.getChildCount() == 3);
        // Tapping the first cell hides the popup and moves the pager back to item 0.
        grid.getChildAt(0).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(0, pager.getCurrentItem());
        // Reopens the popup so the arrow inside it can be checked to close it too.
        root.findViewById(R.id.img_arrrow_choise).performClick();
        idle();
        root.findViewById(R.id.img_pop_arrrow_choise).performClick();
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void noChildrenMeansAToastAndNoPopup() {
        // A bare AppCompatActivity hosts a pick fragment with an empty child list; commitNow makes
        // its view exist before the click.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThingPickFragment pick = ThingPickFragment.newInstance("t0", new ArrayList<>());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pick).commitNow();
        // With no children, the arrow shows a custom toast, read through tv_toast_custom, and
        // leaves the popup hidden.
        pick.getView().findViewById(R.id.img_arrrow_choise).performClick();
        assertEquals("暂无筛选数据", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString());
        assertEquals(View.GONE, pick.getView().findViewById(R.id.user_pop_choice_things_category).getVisibility());
    }

    @Test
    public void theIntroOpensOnceAndShowsItsImagesInTurn() {
        // With the flag false, opening the tab must start ThingsIntroActivity and set the flag
        // right away.
        IntroPrefs.setThingsIntroShown(false);
        openThings();
        ThingsIntroActivity intro = launchNext(start, ThingsIntroActivity.class);
        assertTrue(IntroPrefs.isThingsIntroShown());
        View image = intro.findViewById(R.id.img_intross);
        // Two taps, each after idle, leave the intro open; the third tap finishes it.
        for (int i = 0; i < 2; i++) {
            idle();
            image.performClick();
        }
        assertFalse(intro.isFinishing());
        idle();
        image.performClick();
        assertTrue(intro.isFinishing());

        idle();
        // A second intro, built directly, checks that the skip text finishes the activity without
        // tapping through.
        ThingsIntroActivity skipped = Robolectric.buildActivity(ThingsIntroActivity.class).setup().get();
        idle();
        skipped.findViewById(R.id.tv_pass_intro).performClick();
        idle();
        assertTrue(skipped.isFinishing());

        // Leaving and re-entering the tab with the flag now true must start no activity.
        start.findViewById(R.id.tv_index_tab_home).performClick();
        start.findViewById(R.id.tv_index_tab_things).performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void subPagesListPageRefreshAndDriveTheFloatButtons() {
        IntroPrefs.setThingsIntroShown(true);
        ThingPickFragment pick = openThings();
        View home = subPage(pick, 0);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.swipe_target);
        // In the stub data, Bamboo chopsticks is goods 1002, the same goods whose image the share
        // test saves.
        clickText(list, "Bamboo chopsticks, 10 pairs");
        assertEquals("1002", openedGoodsId(start));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) home.findViewById(R.id.swipeToLoadLayout);
        // pull starts a refresh; isRefreshing turning false marks the end of the reload.
        pull(swipe);
        settle(() -> !swipe.isRefreshing());

        ViewPager pager = (ViewPager) pick.getView().findViewById(R.id.sub_viewpager);
        // The Snacks fragment exists only once the pager has moved to it, hence setCurrentItem
        // before subPage.
        pager.setCurrentItem(1);
        View snacks = subPage(pick, 1);
        RecyclerView snackList = (RecyclerView) snacks.findViewById(R.id.swipe_target);
        settle(() -> snackList.getAdapter().getItemCount() > 3);
        // Binding row 9 near the end of the first load should fetch more rows, and the count must
        // then reach exactly 12.
        row(snackList, 9);
        settle(() -> snackList.getAdapter().getItemCount() == 12);
        assertEquals(12, snackList.getAdapter().getItemCount());
        // Scrolling a sub-page list by 200 pixels must show the float button container that
        // belongs to the parent pick fragment.
        snackList.scrollBy(0, 200);
        settle(() -> pick.getView().findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pick.getView().findViewById(R.id.relative_float_btn).getVisibility());

        // The third category has no goods in the stub data, so its page shows the empty status
        // text.
        pager.setCurrentItem(2);
        settle(() -> texts(subPage(pick, 2)).contains(start.getString(R.string.load_status_empty)));
        assertTrue(texts(subPage(pick, 2)).contains(start.getString(R.string.load_status_empty)));
    }

    @Test
    public void shareCopiesTheTextShowsTheStepsAndShares() {
        IntroPrefs.setThingsIntroShown(true);
        ThingPickFragment pick = openThings();
        Fragment sub = pick.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) sub.getView().findViewById(R.id.swipe_target);
        // The first goods gets six channels, while the second goods, without a video, gets five.
        // The video therefore adds the entry at the top of the list.
        row(list, 0).findViewById(R.id.tv_thing_share).performClick();
        idle();
        DialogFragment panel = (DialogFragment) sub.getChildFragmentManager().findFragmentByTag("ThingShareDialogFragment");
        RecyclerView channels = (RecyclerView) panel.getDialog().findViewById(R.id.recycler);
        assertEquals(6, channels.getAdapter().getItemCount());
        assertTrue(texts(row(channels, 0)).contains("保存视频"));
        // Channel 2 copies share text that begins with the goods title and opens the steps dialog
        // under its own tag.
        row(channels, 2).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) start.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Ceramic tea cup set"));
        DialogFragment steps = (DialogFragment) sub.getChildFragmentManager().findFragmentByTag("ThingShareChanelDialogFragment");
        assertTrue(texts(steps.getDialog().getWindow().getDecorView()).toString().contains("请打开微信"));
        // The channel image in the steps dialog starts a chooser whose title extra is WEIXIN.
        steps.getDialog().findViewById(R.id.img_share_channel).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("WEIXIN", chooser.getStringExtra(Intent.EXTRA_TITLE));

        row(list, 1).findViewById(R.id.tv_thing_share).performClick();
        idle();
        DialogFragment noVideo = (DialogFragment) sub.getChildFragmentManager().findFragmentByTag("ThingShareDialogFragment");
        RecyclerView noVideoChannels = (RecyclerView) noVideo.getDialog().findViewById(R.id.recycler);
        assertEquals(5, noVideoChannels.getAdapter().getItemCount());
        assertTrue(texts(row(noVideoChannels, 0)).contains("保存图片"));
        // Tapping the first channel of the goods without a video opens the picking dialog and
        // writes goods_1002.png under image/ in external storage.
        row(noVideoChannels, 0).performClick();
        idle();
        DialogFragment save = (DialogFragment) sub.getChildFragmentManager().findFragmentByTag("ThingShareChanelDialogFragment");
        assertTrue(texts(save.getDialog().getWindow().getDecorView()).toString().contains("选择图片"));
        File saved = new File(Environment.getExternalStorageDirectory(), "image/goods_1002.png");
        settle(saved::exists);
        assertTrue(saved.exists());

        // A steps dialog made with no channel argument must still show.
        new ThingShareChanelDialogFragment().show(sub.getChildFragmentManager(), "noChannel");
        idle();
        assertTrue(((DialogFragment) sub.getChildFragmentManager().findFragmentByTag("noChannel")).getDialog().isShowing());
    }
}
