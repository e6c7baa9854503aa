/*
 * Requests the half-price rounds and builds one HalfFareNewGoodsListFragment per round, in the
 * order the server returns them. The pages go into the view's pager, and the round_show text
 * becomes each tab title. A failed status, null data and a thrown error all reach view.showError,
 * and an empty list reaches showEmpty.
 */
package com.drabenor.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;

import com.drabenor.shoppingguide.adapter.FragmentTabAdapter;
import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.model.RushBuyRoundBean;
import com.drabenor.shoppingguide.page.mrbj.HalfFareActivityView;
import com.drabenor.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the half-price rounds and shows one goods page a round.
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        // Taken once before the request. It signs the parameters, and its support fragment manager
        // backs the pager adapter.
        final BaseFgActivity activity = view.getActivity();
        ApiClient.INSTANCE.getHalfPriceRounds(RequestSigner.buildParams(new HashMap<>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<RushBuyRoundBean> rounds = result.getData();
                    if (result.getStatus() != 0 || rounds == null) {
                        view.showError(new IllegalStateException(result.getMsg()));
                    } else if (rounds.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // The launch intent's "intent_title" extra is passed to every page. It is
                        // null when the extra is absent.
                        String from = view.getLaunchIntent().getStringExtra("intent_title");
                        List<Fragment> pages = new ArrayList<>();
                        String[] titles = new String[rounds.size()];
                        // Titles and pages are filled by the same index, so tab i matches page i.
                        // For example, three rounds give indexes 0 to 2.
                        for (int i = 0; i < titles.length; i++) {
                            titles[i] = rounds.get(i).getRound_show();
                            pages.add(HalfFareNewGoodsListFragment.newInstance(rounds.get(i), i, from));
                        }
                        view.getViewPager().setAdapter(new FragmentTabAdapter(activity.getSupportFragmentManager(), pages));
                        // The tabs are bound after the pager has its adapter.
                        view.getTabLayout().setViewPager(view.getViewPager(), titles);
                    }
                }, view::showError);
    }
}
