/*
 * Robolectric tests of HalfFareNewActivity against the stub server. setUp opens the activity with
 * intent_title set and waits for the first goods title. The shows helper searches every text in
 * the window. The tests check the round's prices and time tabs, pull to refresh, the copy and send
 * actions of the share grid, and the back button.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.openedGoodsId;
import static com.drabenor.shoppingguide.AppTestSupport.pull;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HalfFarePageTest {

    private HalfFareNewActivity page;

    @Before
    public void setUp() {
        startServer();
        // The intent_title extra becomes the page title that the first test asserts.
        page = Robolectric.buildActivity(HalfFareNewActivity.class, new Intent().putExtra("intent_title", "Half price")).setup().get();
        settle(() -> shows("Ceramic tea cup set"));
    }

    private boolean shows(String text) {
        return texts(page.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void roundsShowTheirGoodsAtHalfPrice() {
        assertTrue(shows("Half price"));
        assertTrue(shows("15:00"));
        // The full price of 59.9 shows beside half of it, 29.95.
        assertTrue(shows("¥29.95"));
        assertTrue(shows("¥59.9"));
        clickText(page.getWindow().getDecorView(), "Roasted peanuts 500 g");
        assertEquals("2001", openedGoodsId(page));

        // The 20:00 round has no goods in the stub data, so tapping it brings the empty status
        // text.
        clickText(page.getWindow().getDecorView(), "20:00");
        settle(() -> shows(page.getString(R.string.load_status_empty)));
        assertTrue(shows(page.getString(R.string.load_status_empty)));
    }

    @Test
    public void pullRefreshesTheRound() {
        // The list lives in the activity's first fragment, so the swipe layout is looked up in
        // that fragment's view.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        // isRefreshing is true right after pull and turns false once the reload ends; the price
        // must still show afterwards.
        assertTrue(swipe.isRefreshing());
        settle(() -> !swipe.isRefreshing());
        assertTrue(shows("¥29.95"));
    }

    @Test
    public void shareCopiesTheLink() {
        page.findViewById(R.id.image_share).performClick();
        settle(() -> page.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
        GridView grid = (GridView) dialog.getDialog().findViewById(R.id.grid_pop_share);
        // Grid position 4 copies the share link to the clipboard.
        grid.performItemClick(grid, 4, 4);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://mapi.guide.example/s/HalfPrice?id=4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Position 3 starts a chooser; the send intent wrapped in EXTRA_INTENT carries an image
        // type and text that opens with the share title.
        grid.performItemClick(grid, 3, 3);
        settle(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Half price every day"));

        // The back view finishes the activity.
        page.findViewById(R.id.linear_left_back).performClick();
        assertTrue(page.isFinishing());
    }
}
