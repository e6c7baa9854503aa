package com.drabenor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;

/**
 * Uses a plain BasePresenter and has an empty initView, so the tbId argument is stored but never
 * read.
 */
public class FragmentGoodsQuestionDetail extends BaseMvpFragment {
    public static String TB_ID_KEY = "tbID";

    /**
     * Cast in onAttach; attaching to any other activity type throws ClassCastException.
     */
    private GoodsDetailActivity activity;

    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(TB_ID_KEY, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GoodsDetailActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after onDetach so the fragment holds no host reference past that point.
        activity = null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {
    }
}
