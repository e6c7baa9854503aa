/*
 * Loads the things categories once the view is set up and, on success, puts a ThingPickFragment
 * for the first category into the child frame. A LoadStatusView shows the loading, error, empty or
 * content state, and its retry button runs the same load again. Each time the tab becomes visible
 * it checks IntroPrefs and starts the introduction activity while the flag reads false.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFragment;
import com.drabenor.shoppingguide.config.prefs.IntroPrefs;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The things tab: loads the things categories and shows the first parent's picks; the first time
 * it is shown, the things introduction opens.
 */
public class ThingsTabFragment extends BaseFragment {

    /**
     * Bound in initView before the first loadCategories call, which needs it for showLoading.
     */
    private LoadStatusView loadStatusView;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_things_tab, container, false);
    }

    /**
     * The tab loads by itself; it has no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.load_status_view);
        // Retry repeats the whole request from the loading state.
        loadStatusView.setRetryClickListener(v -> loadCategories());
        loadCategories();
    }

    @Override
    protected void onVisible() {
        // Nothing in this class sets the flag, so the introduction opens on every visible call
        // until the flag reads true.
        if (!IntroPrefs.isThingsIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(activity));
        }
    }

    private void loadCategories() {
        loadStatusView.showLoading();
        ApiClient.INSTANCE.getThingsCategories(RequestSigner.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ThingsCategoryBean categories = result.getData();
                    // A non-zero status or a missing body counts as an error. The null test on
                    // categories comes first, so getCategories is never called on null.
                    if (result.getStatus() != 0 || categories == null) {
                        loadStatusView.showError();
                    } else if (categories.getCategories() == null || categories.getCategories().isEmpty()) {
                        loadStatusView.showEmpty();
                    } else if (isAdded()) {
                        loadStatusView.showContent();
                        // Only the first parent category is used. Its id and its child list go to
                        // the pick fragment.
                        ThingsCategoryBean.CategoriesBean parent = categories.getCategories().get(0);
                        getChildFragmentManager().beginTransaction().replace(R.id.frame_things_content,
                                ThingPickFragment.newInstance(parent.getId(), parent.getChild())).commit();
                    }
                }, e -> loadStatusView.showError());
    }
}
