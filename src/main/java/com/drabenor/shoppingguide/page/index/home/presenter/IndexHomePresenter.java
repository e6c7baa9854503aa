/*
 * Runs the home tab from two server calls. The home config feeds the top bar (search hint,
 * login-guide settings, sign box, message point) and the float ad, and each refresh makes its own
 * request. The home tabs become one page per tab in the view pager, in server order, with names
 * for the tab strip and the category popup. The tabs and pages lists are filled once and then read
 * by selectCategory, getPageFragment and loadCategoryPop, so those work only after the tab request
 * has succeeded.
 */
package com.drabenor.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.adapter.FragmentTabAdapter;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.page.index.home.HomeGoodsListFragment;
import com.drabenor.shoppingguide.page.index.home.HomePickNewFragment;
import com.drabenor.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.drabenor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.drabenor.shoppingguide.page.index.home.IndexHomeView;
import com.drabenor.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.drabenor.shoppingguide.page.index.home.bean.HomeTabBean;
import com.drabenor.shoppingguide.page.search.SearchActivity;
import com.drabenor.shoppingguide.user.UserManager;
import com.drabenor.shoppingguide.util.intent.global.GlobalIntentUtil;
import com.dtk.lib_base.config.ConfigUtil;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab: its top bar (search hint, sign box, message point), its pages from the server's
 * home tabs, the category popup and the float ad.
 */
public class IndexHomePresenter {

    private final IndexHomeView view;
    private final List<HomeTabBean> tabs = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Kept so releasePages can drop the tab request.
     */
    private Disposable pagesRequest;
    /**
     * Set once the user closes the ad and never cleared, so later refreshes keep the ad hidden for
     * the life of this presenter.
     */
    private boolean floatAdClosed;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private void loadConfig(Consumer<HomeConfigBean> onConfig) {
        // The user's token goes out as the only parameter.
        String token = UserManager.getInstance().getToken(activity());
        ApiClient.INSTANCE.getHomeConfig(RequestSigner.buildParams(Collections.singletonMap("token", token), activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results are dropped unless the status is 0, data is present and the fragment
                    // is still added, so the views of a detached fragment are not touched; errors
                    // are only logged.
                    if (result.getStatus() == 0 && result.getData() != null && view.getFragment().isAdded()) {
                        onConfig.accept(result.getData());
                    }
                }, e -> LogUtil.debug("IndexHomePresenter--config-->" + e));
    }

    /**
     * Search hint, sign box (signed, or the not-signed box when signed out or not signed today)
     * and the unread message point.
     */
    public void refreshTopBar() {
        loadConfig(config -> {
            view.getSearchRecommendText().setText(config.getSearch_hint());
            // Stores the login-guide switch and type for use elsewhere.
            ConfigUtil.saveLoginGuide(activity(), config.isLogin_guide_enabled(), config.getLogin_guide_type());
            // Exactly one of the signed and not-signed boxes is visible.
            view.getSignLayout().setVisibility(config.isSigned() ? View.VISIBLE : View.GONE);
            view.getNotSignBase().setVisibility(config.isSigned() ? View.GONE : View.VISIBLE);
            // A count of zero or below hides the point.
            view.getMsgPointView().setVisibility(config.getMsg_unread() > 0 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Shows the server's float ad until the user closes it; a tap follows its jump.
     */
    public void refreshFloatAd() {
        loadConfig(config -> {
            final HomeConfigBean.FloatAd ad = config.getFloat_ad();
            // For example, if an ad arrives after the user tapped close, shown is false and the
            // container stays hidden.
            boolean shown = ad != null && !floatAdClosed;
            IndexHomeNewFragment.getFloatAdContainer().setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ImageLoader.with(activity()).load(ad.getImg(), view.getFloatContent());
                // Listeners are set again on each refresh, and a tap uses the ad from this
                // response.
                view.getFloatClose().setOnClickListener(v -> {
                    floatAdClosed = true;
                    IndexHomeNewFragment.getFloatAdContainer().setVisibility(View.GONE);
                });
                view.getFloatContent().setOnClickListener(v -> GlobalIntentUtil.startJump(activity(), ad.getJump(), "HomeFloatAd"));
            }
        });
    }

    /**
     * The float ad is hidden while the home tab is not shown.
     */
    public void pauseFloatAd() {
        // refreshFloatAd shows it again unless the user closed it.
        IndexHomeNewFragment.getFloatAdContainer().setVisibility(View.GONE);
    }

    /**
     * Loads the home tabs and makes one page a tab.
     */
    public void initPages() {
        pagesRequest = ApiClient.INSTANCE.getHomeTabs(RequestSigner.buildParams(new HashMap<>(), activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Same gate as the config: status 0, data present and the fragment still
                    // added.
                    if (result.getStatus() == 0 && result.getData() != null && view.getFragment().isAdded()) {
                        showPages(result.getData());
                    }
                }, e -> LogUtil.debug("IndexHomePresenter--tabs-->" + e));
    }

    /**
     * Drops a tab request still under way.
     */
    public void releasePages() {
        if (pagesRequest != null) {
            pagesRequest.dispose();
        }
    }

    private void showPages(List<HomeTabBean> homeTabs) {
        // A second response does nothing once pages exist, so tabs are not added twice.
        if (!pages.isEmpty()) {
            return;
        }
        tabs.addAll(homeTabs);
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            HomeTabBean tab = tabs.get(i);
            titles[i] = tab.getName();
            // pick makes a pick page, web makes a web column with the tab's address, and any other
            // type, null included, makes a goods list; i is the page's position.
            if ("pick".equals(tab.getType())) {
                pages.add(HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "HomePage"));
            } else if ("web".equals(tab.getType())) {
                pages.add(HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i));
            } else {
                pages.add(HomeGoodsListFragment.newInstance(tab.getName(), tab.getId(), i));
            }
        }
        // The adapter is set first, then the strip is bound to the pager with titles in the same
        // order, then the view is told the pages exist. With tabs [pick, web, goods], position 1
        // is the web column and titles[1] is its name.
        view.getViewPager().setAdapter(new FragmentTabAdapter(view.getFragment().getChildFragmentManager(), pages));
        view.getTabLayout().setViewPager(view.getViewPager(), titles);
        view.initFragment();
    }

    public BaseFragment getPageFragment(int position) {
        // position must lie within the pages made by showPages, and each page must be a
        // BaseFragment.
        return (BaseFragment) pages.get(position);
    }

    /**
     * Selects the home column whose id or address is given.
     */
    public void selectCategory(String idOrUrl) {
        // The first tab whose id or address equals the value is selected, without a smooth scroll;
        // no match leaves the selection as it is. The value and each tab id must not be null.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId().equals(idOrUrl) || idOrUrl.equals(tabs.get(i).getUrl())) {
                view.getViewPager().setCurrentItem(i, false);
                return;
            }
        }
    }

    public void initSortLayout() {
        view.refreshSecondaryBackground();
    }

    /**
     * The floating buttons show only once a list scrolls.
     */
    public void initBackToTop() {
        IndexHomeNewFragment.getFloatBtnRelative().setVisibility(View.GONE);
    }

    /**
     * The strategy guide closes with its button.
     */
    public void initClickListeners() {
        view.getStrategyBtn().setOnClickListener(v -> view.getStrategyView().setVisibility(View.GONE));
    }

    /**
     * Fills the category popup with the tab names.
     */
    public void loadCategoryPop() {
        // Names are in the same order as the pager's tabs, and the list is empty until the tab
        // request has succeeded.
        List<String> names = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryPopGrid().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_home_category_pop, names));
    }

    public void toSearch() {
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }
}
