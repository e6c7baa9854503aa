/*
 * Reads an IntentGoodsDetailBean from the intent, requests the goods detail for its id and, on
 * success, shows it in a new GoodsDetailsTbFragment. The LoadStatusView switches between loading,
 * error and content, and retry reruns the request. The activity also routes fragment events: a
 * coupon buy opens the stored goods link, a question tap goes to the comments overlay inside the
 * detail fragment, and back first gives the detail fragment a chance to close its comments. The
 * single request is disposed in onDestroy.
 */
package com.drabenor.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.drabenor.shoppingguide.util.intent.TaobaoUtil;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Goods detail page: loads the goods it is started with and shows it in GoodsDetailsTbFragment;
 * also hosts the comments overlay of that fragment.
 */
public class GoodsDetailActivity extends AppCompatActivity {

    /**
     * Extra key of the serialized IntentGoodsDetailBean; the bean's id drives the request and the
     * bean is passed to the detail fragment.
     */
    public static final String INTENT_BEAN = "intentBean";

    private IntentGoodsDetailBean intentBean;
    /**
     * Null until a load succeeds, so onCouponBuy does nothing before then.
     */
    private GoodsDetailNewBean goodsDetail;
    /**
     * Null until a load succeeds; onQuestionItemClick and onBackPressed check it first.
     */
    private GoodsDetailsTbFragment detailFragment;
    private LoadStatusView loadStatusView;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // May be null when the extra is missing; loadGoodsDetail then uses an empty id.
        intentBean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(INTENT_BEAN);
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> loadGoodsDetail());
        loadGoodsDetail();
    }

    private void loadGoodsDetail() {
        loadStatusView.showLoading();
        // A missing bean or id still sends a request, with "" as the id.
        String id = intentBean == null || intentBean.getId() == null ? "" : intentBean.getId();
        request = ApiClient.INSTANCE.getGoodsDetail(RequestSigner.buildParams(Collections.singletonMap("id", id), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Status 0 with data present is the only success case; all other results show
                    // the error view.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showGoods(result.getData());
                    } else {
                        loadStatusView.showError();
                    }
                }, e -> {
                    LogUtil.debug("GoodsDetailActivity--load-->" + e);
                    loadStatusView.showError();
                });
    }

    private void showGoods(GoodsDetailNewBean goods) {
        goodsDetail = goods;
        loadStatusView.showContent();
        // Each successful load builds a new fragment, and replace swaps out any earlier one.
        detailFragment = GoodsDetailsTbFragment.newInstance(intentBean, goods);
        // commit is asynchronous, so the fragment appears after the transaction runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.goods_detail_content, detailFragment).commit();
    }

    /**
     * Coupon buy: hands the goods' coupon link to Taobao.
     */
    public void onCouponBuy(String eventName) {
        LogUtil.debug("GoodsDetailActivity--onCouponBuy-->" + eventName);
        // Before the detail has loaded there is no link, so the tap is ignored.
        if (goodsDetail != null) {
            TaobaoUtil.openLink(this, goodsDetail.getUrl(), goodsDetail.getTitle(), 30000);
        }
    }

    /**
     * A question of the comments overlay was tapped: the overlay shows its detail.
     */
    public void onQuestionItemClick(GoodsDCommentsResponse.Question question) {
        if (detailFragment != null) {
            // The overlay is looked up in the detail fragment's child manager under
            // detail_fg_content, and the question is passed on only when that overlay is a
            // GoodsDetailsTbCommentsFragment.
            Fragment overlay = detailFragment.getChildFragmentManager().findFragmentById(R.id.detail_fg_content);
            if (overlay instanceof GoodsDetailsTbCommentsFragment) {
                ((GoodsDetailsTbCommentsFragment) overlay).showQuestionDetail(question);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the detail fragment's dismissComments returns true, back is consumed and the
        // activity stays.
        if (detailFragment != null && detailFragment.dismissComments()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate never reached the first load.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
