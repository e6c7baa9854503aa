package com.drabenor.shoppingguide.page.comments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.drabenor.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.pull;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static com.drabenor.shoppingguide.page.detail0715.GoodsDetailOpener.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsOverlayTest {

    private Activity list;

    @Before
    public void setUp() {
        startServer();
        list = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View openComments(GoodsDetailActivity detail) {
        row((RecyclerView) detail.findViewById(R.id.recycler_goods_detail), 4).performClick();
        View overlay = detail.findViewById(R.id.detail_fg_content);
        settle(() -> overlay.findViewById(R.id.swipeToLoadLayout) != null);
        return overlay;
    }

    private static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    @Test
    public void commentsShowTagsAndCommentsAndRefreshAndRetry() throws Exception {
        GoodsDetailActivity detail = open(list, "1001");
        View overlay = openComments(detail);
        settle(() -> shows(overlay, "Lovely cups, well packed."));
        assertTrue(shows(overlay, "Good quality(35)"));
        View single = overlay.findViewById(R.id.rv_single_line_comments);
        View wrapped = overlay.findViewById(R.id.rv_comments);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, wrapped.getVisibility());
        overlay.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, single.getVisibility());
        assertEquals(View.VISIBLE, wrapped.getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) overlay.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        settle(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        RecyclerView comments = (RecyclerView) overlay.findViewById(R.id.swipe_target);
        assertTrue(shows(row(comments, comments.getAdapter().getItemCount() - 1), "没有更多评论了"));

        row(comments, 0);
        ApiStubServer.down();
        try {
            pull(swipe);
            settle(() -> shows(overlay, detail.getString(R.string.load_status_error)));
            assertTrue(shows(overlay, detail.getString(R.string.load_status_error)));
        } finally {
            ApiStubServer.up();
        }
        View status = overlay.findViewById(R.id.load_status_view);
        clickText(status, detail.getString(R.string.load_status_error));
        settle(() -> status.getVisibility() == View.GONE);
        assertEquals(View.GONE, status.getVisibility());
        assertTrue(shows(overlay, "Lovely cups, well packed."));
    }

    @Test
    public void goodsWithoutCommentsShowTheEmptyState() {
        GoodsDetailActivity detail = open(list, "1002");
        View overlay = openComments(detail);
        settle(() -> shows(overlay, detail.getString(R.string.load_status_empty)));
        assertTrue(shows(overlay, detail.getString(R.string.load_status_empty)));
    }

    @Test
    public void questionsListRefreshOpenTheTappedQuestionAndBackReturnsToTheList() {
        GoodsDetailActivity detail = open(list, "1001");
        View overlay = openComments(detail);
        overlay.findViewById(R.id.tv_tab_questions).performClick();
        settle(() -> shows(overlay, "Is it dishwasher safe?"));
        assertTrue(shows(overlay, "Yes, ours has been fine for months."));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) overlay.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        settle(() -> !swipe.isRefreshing());
        assertTrue(shows(overlay, "Does it come in a gift box?"));

        row((RecyclerView) overlay.findViewById(R.id.swipe_target), 1).findViewById(R.id.linear_question_item).performClick();
        settle(() -> shows(overlay, detail.getString(R.string.question_detail_title)));
        assertEquals(Arrays.asList(detail.getString(R.string.question_detail_title), "Does it come in a gift box?", "It does.", "1 answers"),
                texts(overlay.findViewById(R.id.comments_content)));

        detail.onBackPressed();
        settle(() -> shows(overlay, "Is it dishwasher safe?"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(shows(overlay, detail.getString(R.string.question_detail_title)));
        detail.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
