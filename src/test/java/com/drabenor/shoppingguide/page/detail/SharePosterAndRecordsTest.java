package com.drabenor.shoppingguide.page.detail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.drabenor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.drabenor.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.util.picload.QrCodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static com.drabenor.shoppingguide.page.detail0715.GoodsDetailOpener.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharePosterAndRecordsTest {

    private Activity from;

    @Before
    public void setUp() {
        startServer();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void signIn(String phone) {
        from.startActivity(LoginActivity.createIntent(from));
        LoginActivity login = launchNext(from, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        settle(login::isFinishing);
    }

    private static Fragment poster(GoodsSharePosterActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.frame_share_poster);
    }

    /**
     * Each of the poster's pictures shows whole, at the size its fragment set, inside the poster.
     */
    private static void assertPicturesWhole(GoodsSharePosterActivity page, int count) {
        settle(() -> poster(page).getView().getWidth() > 0);
        View poster = poster(page).getView();
        int[] at = new int[2];
        poster.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + poster.getWidth(), at[1] + poster.getHeight());
        assertTrue(bounds.right <= page.getWindow().getDecorView().getWidth());
        int[] ids = {R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4, R.id.poster_pic_5};
        for (int i = 0; i < count; i++) {
            View picture = poster.findViewById(ids[i]);
            picture.getLocationInWindow(at);
            assertEquals(picture.getLayoutParams().width, picture.getWidth());
            assertEquals(picture.getLayoutParams().height, picture.getHeight());
            assertTrue(bounds.contains(new Rect(at[0], at[1], at[0] + picture.getWidth(), at[1] + picture.getHeight())));
        }
    }

    private static GoodsShareListActivity records(Activity from) {
        from.startActivity(GoodsShareListActivity.newIntent(from));
        GoodsShareListActivity records = launchNext(from, GoodsShareListActivity.class);
        settle(() -> !"0".equals(((TextView) records.findViewById(R.id.tv_share_count)).getText().toString())
                || texts(records.getWindow().getDecorView()).contains(records.getString(R.string.load_status_empty)));
        return records;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void posterFollowsTheChosenPicturesShowsTheQrCodeAndIsSaved() {
        signIn("13900000001");
        GoodsDetailActivity detail = open(from, "1001");
        row((RecyclerView) detail.findViewById(R.id.recycler_goods_detail), 2).findViewById(R.id.tv_detail_share).performClick();
        GoodsSharePosterActivity page = launchNext(detail, GoodsSharePosterActivity.class);
        settle(() -> poster(page) != null);
        settle(() -> texts(page.getWindow().getDecorView()).contains("Good things at coupon prices, picked every day. Tap the link to get your coupon."));
        LinearLayout pictures = (LinearLayout) page.findViewById(R.id.linear_share_pics);
        assertEquals(10, pictures.getChildCount());
        assertTrue(poster(page) instanceof PosterOneFragment);
        View one = poster(page).getView();
        assertTrue(texts(one).contains("19.9"));
        assertTrue(texts(one).contains("40元券"));
        assertTrue(texts(one).contains("12月31日前有效"));
        assertNotNull(((ImageView) one.findViewById(R.id.img_qr_share)).getDrawable());
        assertEquals(View.VISIBLE, one.findViewById(R.id.img_qr_share).getVisibility());
        assertPicturesWhole(page, 1);

        pictures.getChildAt(1).performClick();
        assertTrue(poster(page) instanceof PosterTwoFragment);
        for (int i = 2; i < 5; i++) {
            assertPicturesWhole(page, i);
            pictures.getChildAt(i).performClick();
        }
        assertTrue(poster(page) instanceof PosterFiveFragment);
        assertPicturesWhole(page, 5);
        page.findViewById(R.id.cb_share_qr).performClick();
        assertEquals(View.INVISIBLE, poster(page).getView().findViewById(R.id.img_qr_share).getVisibility());

        settle(() -> poster(page).getView().getWidth() > 0);
        page.findViewById(R.id.btn_share_save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
        assertEquals(1, saved.length);
        GoodsShareListActivity records = records(from);
        settle(() -> "1".equals(((TextView) records.findViewById(R.id.tv_share_count)).getText().toString()));
        assertEquals("1", ((TextView) records.findViewById(R.id.tv_share_count)).getText().toString());
    }

    @Test
    public void qrCodesAreMadeForLinksAndNotForNothing() {
        assertEquals(300, QrCodeUtil.createQrCode("http://mapi.guide.example/s/goods?id=1001").getWidth());
        assertNull(QrCodeUtil.createQrBitmap(""));
    }

    @Test
    public void recordsShowStatisticsHelpFiltersAndPages() {
        signIn("13800138000");
        GoodsShareListActivity records = records(from);
        assertEquals("12", ((TextView) records.findViewById(R.id.tv_share_count)).getText().toString());
        assertEquals("9", ((TextView) records.findViewById(R.id.tv_share_orders)).getText().toString());
        assertEquals("780", ((TextView) records.findViewById(R.id.tv_share_points)).getText().toString());

        records.findViewById(R.id.tv_share_reward_help).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("好友通过您分享的商品"));

        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_share_records);
        settle(() -> list.getAdapter().getItemCount() > 10);
        row(list, 9);
        settle(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(texts(row(list, 12)).contains(records.getString(R.string.share_no_more)));

        clickText(records.findViewById(R.id.linear_share_status), "已失效");
        settle(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("--"));

        LinearLayout dates = (LinearLayout) records.findViewById(R.id.linear_share_date);
        String month = ((TextView) dates.getChildAt(1)).getText().toString();
        dates.getChildAt(1).performClick();
        clickText(records.findViewById(R.id.linear_share_status), "全部状态");
        settle(() -> false);
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            assertTrue(texts(row(list, i)).get(1).startsWith(month));
        }
    }

    @Test
    public void aSignedOutUserHasNoRecords() {
        GoodsShareListActivity records = records(from);
        assertTrue(texts(records.getWindow().getDecorView()).contains(records.getString(R.string.load_status_empty)));
        assertEquals("0", ((TextView) records.findViewById(R.id.tv_share_count)).getText().toString());
    }
}
