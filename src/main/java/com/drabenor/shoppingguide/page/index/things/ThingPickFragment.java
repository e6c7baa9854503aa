/*
 * Shows one category's child categories as swipeable pages under a tab strip, plus a 4-column grid
 * popup for jumping straight to a child. newInstance stores the parent id and the child list as
 * arguments; initView reads them back in setupIndicatorAndPager. That method builds the
 * MagicIndicator navigator and sets a pager adapter that makes one ThingPickSubFragment per child.
 * It then binds indicator and pager so both follow the same position. Tabs, pages and grid cells
 * all index the same list, so position i means the same child everywhere. updateFloatButtons and
 * updateFloatBtnProgress hand the floating button views to ExposureReporter.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.util.ExposureReporter;
import com.drabenor.shoppingguide.widget.RoundLinePagerIndicator;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {
    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;//滚动切换
    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;

    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Set only from the arguments; it stays null when the fragment was built without them, and
     * then the tabs, pager and popup are all left unset.
     */
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categoryChildren;
    /**
     * Passed unchanged to every child page.
     */
    String parentId;

    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showCategoryPopup();
    }

    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise() {
        // Hides the popup without touching the current page.
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    /**
     * The "parentId" key and BundleKeys.KEY_LIST written here must match the keys read back in
     * setupIndicatorAndPager.
     */
    public static ThingPickFragment newInstance(String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(BundleKeys.KEY_LIST, children);
        args.putString("parentId", parentId);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView(View view) {
        // setOnClickListener replaces any listener already on the view, including a debounced one
        // from binding if that ran first; either path ends in showCategoryPopup.
        img_arrow.setOnClickListener(v -> showCategoryPopup());
        setupIndicatorAndPager();
    }

    private void setupIndicatorAndPager() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryChildren = bundle.getParcelableArrayList(BundleKeys.KEY_LIST);
            parentId = bundle.getString("parentId");
        }
        // Without a list nothing below runs, so the pager gets no adapter and the indicator no
        // navigator.
        if (categoryChildren != null) {

            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Same count as the pager adapter, so tab i and page i refer to the same
                    // child.
                    return categoryChildren.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // ColorTransitionPagerTitleView shifts between the normal and selected colors
                    // as the pages scroll.
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(categoryChildren.get(index).getName());
                    simplePagerTitleView.setTextSize(13);
                    // index is captured per title, so tapping a tab selects its page; the binding
                    // on the pager then moves the indicator.
                    simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    RoundLinePagerIndicator indicator = new RoundLinePagerIndicator(context);
                    indicator.setMode(1);
                    // dip2px converts dp to pixels by screen density; at density 3, 2 dp becomes
                    // about 6 px.
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // A limit equal to the child count keeps every page alive once created instead of one
            // on each side; with 8 children all 8 sub-fragments stay in memory.
            viewpager.setOffscreenPageLimit(categoryChildren.size());
            // Uses the child fragment manager, not the activity's, as the FragmentManager, so the child pages are managed apart from
            // the host's own fragments.
            viewpager.setAdapter(new ThingPickPagerAdapter(getChildFragmentManager(), parentId, categoryChildren));
            // Forwards the pager's scroll and selection events to the indicator so the highlight
            // follows swipes.
            ViewPagerHelper.bind(magicIndicator, viewpager);
        }
    }

    /**
     * Static, so it holds no reference to the fragment. FragmentPagerAdapter calls getItem only
     * when its manager has no fragment yet for that position.
     */
    private static class ThingPickPagerAdapter extends FragmentPagerAdapter {
        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children;
        String parentId;

        public ThingPickPagerAdapter(FragmentManager fm, String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children) {
            super(fm);
            this.children = children;
            this.parentId = parentId;
        }

        @Override
        public Fragment getItem(int position) {
            return ThingPickSubFragment.newInstance(parentId, children.get(position));
        }

        @Override
        public int getCount() {
            // Shares the fragment's list, so a change to it alters the page count too.
            return children.size();
        }
    }


    /*分类Popw详情*/
    private void showCategoryPopup() {
        // A null or empty list shows a short toast instead of the popup.
        if (categoryChildren != null && categoryChildren.size() != 0) {
            user_pop_choice_things_category.setVisibility(View.VISIBLE);
            // Each open builds a new adapter over the same list the pager uses, so grid cell i
            // stands for page i.
            GridAdapter gridAdapter = new GridAdapter(R.layout.user_item_text_things_category, categoryChildren);
            // Four columns filled row by row; 10 children give rows of 4, 4 and 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            recycleView.setLayoutManager(gridLayoutManager);
            recycleView.setAdapter(gridAdapter);
            // The clicked position goes straight to the pager as the page index, after the popup
            // is hidden.
            gridAdapter.setOnItemClickListener((adapter, view, position) -> {
                user_pop_choice_things_category.setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            });
        } else {
            ToastHelper.showShort("暂无筛选数据");
        }
    }

    /**
     * Inner class; convert only delegates to bindItem.
     */
    public class GridAdapter extends BaseQuickAdapter<ThingsCategoryBean.CategoriesBean.ChildBean, BaseViewHolder> {

        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> categories) {
            super(layoutResId, categories);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ThingsCategoryBean.CategoriesBean.ChildBean child) {
            bindItem(baseViewHolder, child);
        }

        /**
         * Sets just the name text on the item's R.id.name view; protected so a subclass can bind
         * more.
         */
        protected void bindItem(BaseViewHolder helper, ThingsCategoryBean.CategoriesBean.ChildBean child) {
            TextView name = helper.getView(R.id.name);
            name.setText(child.getName());

        }
    }

    /**
     * state is passed straight on; this class itself does not decide when the buttons show.
     */
    public void updateFloatButtons(int state) {
        ExposureReporter.showFloatButtons(state, linearFloatBtnNum, linearFloatBtnToTop);
    }

    public void updateFloatBtnProgress(int top, int lastVisiblePosition, final RecyclerView recyclerView) {
        // The fixed "0" and the view references are passed through; how the numbers are computed
        // and shown is decided inside ExposureReporter.
        ExposureReporter.updateFloatButtonNum(top, "0", lastVisiblePosition, relativeFloatBtn, tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop, recyclerView);
        // Reapplies state 0 after every progress update, overriding whatever state an earlier
        // updateFloatButtons call set.
        ExposureReporter.showFloatButtons(0, linearFloatBtnNum, linearFloatBtnToTop);
    }
}
