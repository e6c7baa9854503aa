package com.drabenor.shoppingguide.page.brand;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drabenor.shoppingguide.AppTestSupport.clickText;
import static com.drabenor.shoppingguide.AppTestSupport.openedGoodsId;
import static com.drabenor.shoppingguide.AppTestSupport.pull;
import static com.drabenor.shoppingguide.AppTestSupport.row;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandPageTest {

    private BrandActivity brand;

    @Before
    public void setUp() {
        startServer();
        brand = Robolectric.buildActivity(BrandActivity.class, new Intent().putExtra("intent_title", "Brands")).setup().get();
        settle(() -> shows("Sunny Home"));
    }

    private boolean shows(String text) {
        return texts(brand.getWindow().getDecorView()).contains(text);
    }

    private RecyclerView currentList() {
        View page = brand.getSupportFragmentManager().getFragments().get(brand.getViewPager().getCurrentItem()).getView();
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    @Test
    public void brandsShowUnderTheirCategoriesAndOpenTheirGoods() {
        assertTrue(shows("Brands"));
        assertTrue(shows("Snacks"));
        assertTrue(shows("Tableware and cups"));
        clickText(brand.getWindow().getDecorView(), "Ceramic tea cup set");
        assertEquals("1001", openedGoodsId(brand));

        clickText(brand.getWindow().getDecorView(), "Beauty");
        settle(() -> shows(brand.getString(R.string.load_status_empty)));
        assertTrue(shows(brand.getString(R.string.load_status_empty)));

        brand.findViewById(R.id.linear_left_back).performClick();
        assertTrue(brand.isFinishing());
    }

    @Test
    public void pullRefreshesAndAFailedLoadIsRetried() throws Exception {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) currentList().getParent();
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        settle(() -> !swipe.isRefreshing());
        assertTrue(shows("Sunny Home"));

        ApiStubServer.down();
        try {
            pull(swipe);
            settle(() -> shows(brand.getString(R.string.load_status_error)));
        } finally {
            ApiStubServer.up();
        }
        clickText(brand.getWindow().getDecorView(), brand.getString(R.string.load_status_error));
        settle(() -> shows("Sunny Home"));
        assertFalse(shows(brand.getString(R.string.load_status_error)));
    }

    @Test
    public void scrollingShowsThePositionAndBackToTop() {
        clickText(brand.getWindow().getDecorView(), "Snacks");
        settle(() -> shows("Tea Garden"));
        RecyclerView list = currentList();
        list.scrollBy(0, 300);
        settle(() -> BrandActivity.getFloatBtnLayout().getVisibility() == View.VISIBLE);
        assertEquals("2", BrandActivity.getTextFloatBtnNumTotal().getText().toString());
        BrandActivity.getFloatBtnToTopLayout().performClick();
        settle(() -> false);
        assertEquals(View.GONE, BrandActivity.getFloatBtnLayout().getVisibility());
        assertTrue(row(list, 0) != null);
    }

    @Test
    public void shareOffersTheChannelsAndHandsTheLinkOn() {
        brand.findViewById(R.id.image_share).performClick();
        settle(() -> brand.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) brand.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
        assertNotNull(dialog);
        GridView grid = (GridView) dialog.getDialog().findViewById(R.id.grid_pop_share);
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(shadowOf(dialog.getDialog()).isCancelableOnTouchOutside());

        grid.performItemClick(grid, 2, 2);
        settle(() -> shadowOf(brand).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(brand).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://mapi.guide.example/s/BrandColumn?id=4"));
        assertEquals("Big brands, small prices", send.getStringExtra(Intent.EXTRA_SUBJECT));

        grid.performItemClick(grid, 4, 4);
        ClipboardManager clipboard = (ClipboardManager) brand.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://mapi.guide.example/s/BrandColumn?id=4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.getDialog().findViewById(R.id.linear_pop_share_cancel).performClick();
        settle(() -> false);
        assertFalse(dialog.isAdded());
    }
}
