/*
 * Robolectric tests of SnapUpActivity, the ranking page. setUp builds an intent through newIntent
 * with Rank and the goods id 2006, then waits until the first fragment's list holds more than one
 * item. The tests check the top-three card and the numbered rows, the scroll to goods 2006, goods
 * clicks, exposure logging while scrolling, the empty category, and the retry after a failed load.
 */
package com.drabenor.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.openedGoodsId;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SnapUpPageTest {

    private SnapUpActivity page;

    @Before
    public void setUp() {
        startServer();
        // A plain activity serves only as the context that newIntent takes.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        page = Robolectric.buildActivity(SnapUpActivity.class, SnapUpActivity.newIntent(from, "Rank", "2006")).setup().get();
        settle(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() > 1);
    }

    /**
     * Returns null until the activity has added a fragment, so the setUp condition can be checked
     * before the list exists.
     */
    private RecyclerView list() {
        if (page.getSupportFragmentManager().getFragments().isEmpty()) {
            return null;
        }
        return (RecyclerView) page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
    }

    private boolean shows(String text) {
        return texts(page.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void rankingShowsTopThreeThenRowsAndScrollsToTheHighlightedGoods() {
        RecyclerView list = list();
        // 14 goods: the top-three card, rows for ranks 4 to 14, then the end row
        assertEquals(13, list.getAdapter().getItemCount());
        // The list scrolls by itself until position 5, goods 2006, is first visible. Because the
        // card at position 0 holds ranks 1 to 3, position 1 is rank 4 and position 5 is rank 8.
        settle(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 5);
        assertEquals(5, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(texts(row(list, 5)).contains("Green tea 100 g"));
        assertTrue(texts(row(list, 5)).contains("8"));
        // Position 12 is the end row, after the eleven ranked rows at positions 1 to 11.
        assertTrue(texts(row(list, 12)).contains(page.getString(R.string.load_end_no_more_goods)));

        row(list, 5).performClick();
        assertEquals("2006", openedGoodsId(page));

        // The card at position 0 shows the peanuts title, and its rank-2 area opens goods 1002.
        View top = row(list, 0);
        assertTrue(texts(top).contains("Roasted peanuts 500 g"));
        top.findViewById(R.id.relative_rank_2_base).performClick();
        assertEquals("1002", openedGoodsId(page));
    }

    @Test
    public void scrollingReportsExposure() {
        // Clearing the log first means only exposure lines from this scroll are matched.
        ShadowLog.clear();
        RecyclerView list = list();
        list.scrollBy(0, 200);
        // The condition is never true, so settle runs to its end rather than stopping early; the
        // exposure log is checked only after that.
        settle(() -> false);
        assertTrue(ShadowLog.getLogsForTag("shoppingguide").stream()
                .anyMatch(log -> log.msg.startsWith("ExposureReporter--exposure-->SnapUpList Rank rank")));
    }

    @Test
    public void emptyCategoryAndFailedLoadRetry() throws Exception {
        // Beauty has no goods in the stub data, so the empty status shows.
        clickText(page.getWindow().getDecorView(), "Beauty");
        settle(() -> shows(page.getString(R.string.load_status_empty)));
        assertTrue(shows(page.getString(R.string.load_status_empty)));

        // With the server down, a fresh page with an empty id shows the error status. The finally
        // brings the server back up even if settle fails.
        ApiStubServer.down();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SnapUpActivity offline;
        try {
            offline = Robolectric.buildActivity(SnapUpActivity.class, SnapUpActivity.newIntent(from, "Rank", "")).setup().get();
            settle(() -> texts(offline.getWindow().getDecorView()).contains(page.getString(R.string.load_status_error)));
        } finally {
            ApiStubServer.up();
        }
        // Tapping the error text retries with the server up, and the Snacks category then appears.
        clickText(offline.getWindow().getDecorView(), page.getString(R.string.load_status_error));
        settle(() -> texts(offline.getWindow().getDecorView()).contains("Snacks"));
        assertTrue(texts(offline.getWindow().getDecorView()).contains("Snacks"));
    }
}
