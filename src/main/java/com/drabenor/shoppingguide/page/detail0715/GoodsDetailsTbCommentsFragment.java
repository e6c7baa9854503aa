/*
 * Shows a goods item's comments or its question list in one child container, switched by two tab
 * labels. The goods id comes from the fragment arguments, and every switch replaces the child with
 * a new fragment built for that id. showQuestionDetail puts a question's detail in the same
 * container, and backToQuestions returns from that detail to the question list.
 */
package com.drabenor.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.comments.FragmentComments;
import com.drabenor.shoppingguide.page.comments.FragmentGoodsQuestionDetail;
import com.drabenor.shoppingguide.page.comments.FragmentGoodsQuestionList;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * Comments overlay of the goods detail: the goods' comments and its Q&A, one tab each.
 */
public class GoodsDetailsTbCommentsFragment extends Fragment {

    /**
     * Argument key for the goods id; arguments are kept by the framework when the fragment is
     * recreated.
     */
    private static final String GOODS_ID_KEY = "goodsId";

    private String goodsId;
    private TextView tabComments;
    private TextView tabQuestions;

    public static GoodsDetailsTbCommentsFragment newInstance(String goodsId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        args.putString(GOODS_ID_KEY, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_details_comments, container, false);
        // Read in onCreateView, so selectTab and showQuestionDetail can use it only once the view
        // exists.
        goodsId = getArguments().getString(GOODS_ID_KEY);
        tabComments = (TextView) view.findViewById(R.id.tv_tab_comments);
        tabQuestions = (TextView) view.findViewById(R.id.tv_tab_questions);
        tabComments.setOnClickListener(v -> selectTab(true));
        tabQuestions.setOnClickListener(v -> selectTab(false));
        // The comments tab is always the first one shown.
        selectTab(true);
        return view;
    }

    private void selectTab(boolean comments) {
        tabComments.setSelected(comments);
        tabQuestions.setSelected(!comments);
        // A new child fragment is created on every switch, even when the tab is already selected.
        show(comments ? FragmentComments.newInstance(goodsId) : FragmentGoodsQuestionList.newInstance(goodsId));
    }

    /**
     * Called through GoodsDetailActivity.onQuestionItemClick; the detail replaces whatever the
     * container currently holds.
     */
    public void showQuestionDetail(GoodsDCommentsResponse.Question question) {
        show(FragmentGoodsQuestionDetail.newInstance(goodsId, question));
    }

    /**
     * Back from a question's detail shows the Q&A list again; false when no detail is shown.
     */
    public boolean backToQuestions() {
        // Only a question detail counts; with the comments or question list showing, this returns
        // false and does nothing.
        if (getChildFragmentManager().findFragmentById(R.id.comments_content) instanceof FragmentGoodsQuestionDetail) {
            selectTab(false);
            return true;
        }
        return false;
    }

    private void show(Fragment fragment) {
        // commit is asynchronous, so the new child appears after the transaction runs.
        getChildFragmentManager().beginTransaction().replace(R.id.comments_content, fragment).commit();
    }
}
