/*
 * Robolectric test of ChoiceThingsCategoryPopwindow on its own. It builds three ChildBean entries,
 * marks the second as selected, shows the popup under an anchor view and checks its height, its
 * four-column grid, the selected mark, and the listener call and dismissal on a tap.
 */
package com.drabenor.shoppingguide.util.dialog;

import android.app.Activity;
import android.os.Parcel;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.ThingsCategoryBean.CategoriesBean.ChildBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.drabenor.shoppingguide.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChoiceThingsCategoryPopwindowTest {

    /**
     * Builds a ChildBean through its Parcelable CREATOR by writing the id, then the name, so
     * CREATOR must read in that order. setDataPosition(0) rewinds the parcel before the read.
     */
    private static ChildBean child(String id, String name) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.setDataPosition(0);
        return ChildBean.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void gridMarksTheSelectedChildAndReportsATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 50-pixel-high anchor at the top of the content gives the popup a known position; idle
        // lets layout run before the popup shows.
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 50));
        activity.setContentView(root);
        idle();

        ChoiceThingsCategoryPopwindow popup = new ChoiceThingsCategoryPopwindow(activity);
        ArrayList<ChildBean> children = new ArrayList<>();
        children.add(child("1", "Home"));
        children.add(child("2", "Snacks"));
        children.add(child("3", "Beauty"));
        popup.setCategories(children, 1);
        List<String> picked = new ArrayList<>();
        popup.setOnCategorySelectedListener((index, name) -> picked.add(index + " " + name));
        popup.showAsDropDown(anchor);
        idle();
        assertTrue(popup.isShowing());
        // The popup fills the screen below the anchor: on an 800-pixel-high display it would be
        // 750 pixels.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 50, popup.getHeight());

        RecyclerView grid = (RecyclerView) popup.getContentView().findViewById(R.id.recycleView);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The index 1 passed to setCategories marks Snacks, the second cell, as selected.
        assertTrue(grid.getChildAt(1).findViewById(R.id.name).isSelected());
        assertFalse(grid.getChildAt(0).findViewById(R.id.name).isSelected());
        assertEquals("Beauty", ((TextView) grid.getChildAt(2).findViewById(R.id.name)).getText().toString());

        // Tapping the third cell passes index 2 and its name to the listener, then dismisses the
        // popup.
        grid.getChildAt(2).performClick();
        assertEquals("[2 Beauty]", picked.toString());
        assertFalse(popup.isShowing());
    }
}
