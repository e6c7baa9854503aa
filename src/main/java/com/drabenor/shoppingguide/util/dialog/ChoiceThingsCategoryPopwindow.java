/*
 * Shows a full-width popup with a four-column grid of category names. It highlights one entry and
 * reports a tap through a listener before closing. The constructor sizes the window and sets its
 * touch behaviour, then initViews connects a RecyclerView to GridAdapter. setCategories replaces
 * both the list and the selected position. The adapter's convert reads that position from the
 * shared selectedIndex field when it binds each cell. On API 24 and later, showAsDropDown first
 * resizes the window so it fills the space below the anchor.
 */
package com.drabenor.shoppingguide.util.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.ThingsCategoryBean.CategoriesBean.ChildBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ChoiceThingsCategoryPopwindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private RecyclerView recyclerView;
    private GridAdapter gridAdapter;
    private ArrayList<ChildBean> categories;
    /**
     * Read by GridAdapter.convert, which compares it with each cell's layout position. The default
     * 0 highlights the first entry until setCategories or a tap changes it.
     */
    private int selectedIndex = 0;
    private OnCategorySelectedListener listener;

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public ChoiceThingsCategoryPopwindow(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.user_pop_choice_things_category, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The initial height is the screen height minus 48dp. For example, a 1920px screen at
        // density 3 gives 1920 - 144 = 1776px.
        setHeight(context.getResources().getDisplayMetrics().heightPixels - UIUtil.dip2px(context, 48.0));
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes touches outside the window, so the popup's
        // default outside-touch handling does not run. Every other event returns false and passes
        // on normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        initViews();
    }

    private void initViews() {
        LinearLayout ll_popup = (LinearLayout) contentView.findViewById(R.id.ll_popWindow);
        // A tap on the root layout around the grid closes the popup.
        ll_popup.setOnClickListener(v -> dismiss());

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleView);
        // Starts empty. setCategories later replaces both this field and the adapter's data.
        categories = new ArrayList<>();
        gridAdapter = new GridAdapter(R.layout.user_item_text_things_category, categories);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gridAdapter);
        // The selection is only stored and reported when a listener is set. dismiss runs in both
        // cases.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != listener) {
                selectedIndex = position;
                gridAdapter.notifyDataSetChanged();
                // The name comes from the categories field, which setCategories keeps in step with
                // the adapter data, so a position maps to the same item in both.
                listener.onCategorySelected(position, categories.get(position).getName());
            }
            dismiss();
        });
    }

    /**
     * If selectedCategoryIndex is outside the list range, no cell matches it and nothing is
     * highlighted.
     */
    public void setCategories(ArrayList<ChildBean> categories, int selectedCategoryIndex) {
        this.categories = categories;
        this.selectedIndex = selectedCategoryIndex;
        gridAdapter.setNewData(categories);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            // The height is the screen height minus the anchor's bottom edge in screen
            // coordinates. For example, 1920 - 400 = 1520px below an anchor ending at y=400.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Uses reflection on API 21 and later to write a private PopupWindow field of the window
     * passed in, which need not be this one. Lookup or access errors are printed and ignored.
     */
    public void setLayoutInScreen(PopupWindow popupWindow, boolean layoutInScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field f = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                f.setAccessible(true);
                f.set(popupWindow, layoutInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    public interface OnCategorySelectedListener {
        void onCategorySelected(int selectedIndex, String category);
    }

    /**
     * A non-static inner class, so convert can read the outer selectedIndex.
     */
    public class GridAdapter extends BaseQuickAdapter<ChildBean, BaseViewHolder> {

        public GridAdapter(int layoutResId, ArrayList<ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChildBean item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.getName());
            // The selected state lets the item layout style the highlighted name differently.
            if (selectedIndex == helper.getLayoutPosition()) {
                name.setSelected(true);
            } else {
                name.setSelected(false);
            }
        }
    }
}
