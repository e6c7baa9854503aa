package com.drabenor.shoppingguide.page.detail.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.point.faq.PointHelpTexts;
import com.drabenor.shoppingguide.util.intent.global.constants.JumpTypeConstants;
import com.drabenor.shoppingguide.widget.toast.ToastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailUtilTest {

    @Test
    public void orderStatusLabelsMapToCodes() {
        assertEquals("ALL", OrderStatusUtil.toStatusCode("全部状态"));
        assertEquals("HAS_ACCOUNT", OrderStatusUtil.toStatusCode("已结算"));
        assertEquals("HAS_LOSE_EFFICACY", OrderStatusUtil.toStatusCode("已失效"));
        assertEquals("HAS_ARRIVE", OrderStatusUtil.toStatusCode("已到账"));
        assertEquals("HAS_PAID", OrderStatusUtil.toStatusCode("已付款"));
        assertEquals("", OrderStatusUtil.toStatusCode(""));
        assertEquals("", OrderStatusUtil.toStatusCode("unknown"));
    }

    @Test
    public void pagerIndicatorWidensTheSelectedDot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }
        });
        LinearLayout dots = new LinearLayout(activity);
        DetailPagerIndicator indicator = new DetailPagerIndicator(activity, pager, dots,
                R.drawable.shape_view_pager_dot_normal, R.drawable.shape_view_pager_dot_selected);
        pager.addOnPageChangeListener(indicator);
        assertEquals(3, dots.getChildCount());
        int wide = dots.getChildAt(0).getLayoutParams().width;
        assertTrue(wide > dots.getChildAt(1).getLayoutParams().width);

        pager.setCurrentItem(2);
        assertEquals(wide, dots.getChildAt(2).getLayoutParams().width);
        assertTrue(wide > dots.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void screenshotIsSavedUnderImageAndScanned() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastManager.getInstance().init(activity);
        TextView view = new TextView(activity);
        view.setText("poster");
        assertNull(ViewScreenshotUtil.viewToBitmap(view));
        view.layout(0, 0, 120, 80);
        Bitmap bitmap = ViewScreenshotUtil.viewToBitmap(view);
        assertEquals(120, bitmap.getWidth());
        assertEquals(40, ViewScreenshotUtil.viewToBitmapSized(view, 60, 40).getHeight());

        ViewScreenshotUtil.saveViewAsPng(view, activity, 90, null);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void constantsKeepTheirValues() {
        assertEquals(JumpTypeConstants.homePage, JumpTypeConstants.homePageAlias);
        assertEquals("Nine", JumpTypeConstants.ninePage);
        assertTrue(PointHelpTexts.withdrawRules.contains("100积分=1元"));
    }
}
