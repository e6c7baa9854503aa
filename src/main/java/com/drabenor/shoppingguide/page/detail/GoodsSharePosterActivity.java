/*
 * Loads a goods item's share info by the id in the launching intent and lets the user build a
 * share poster from its pictures. A successful load resets the chosen pictures to the first one,
 * lists every picture and shows the poster. Each picture tap or QR checkbox change rebuilds the
 * poster through showPoster, which picks one of five poster fragments by how many pictures are
 * chosen. The save button screenshots the current poster's view and reports the choice to the
 * server. The share info, summary and save calls share one CompositeDisposable, which is cleared
 * in onDestroy.
 */
package com.drabenor.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.drabenor.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.drabenor.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.drabenor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.drabenor.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.drabenor.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.drabenor.shoppingguide.page.detail.model.SharePosterModel;
import com.drabenor.shoppingguide.page.detail.model.ShareSummaryModel;
import com.drabenor.shoppingguide.page.detail.util.ViewScreenshotUtil;
import com.drabenor.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Share poster page of a goods item: its pictures to choose from (one to five), the poster for
 * that many pictures with the goods' share-link QR code when asked, the share text, and saving
 * the poster as an image, which is recorded with the server.
 */
public class GoodsSharePosterActivity extends AppCompatActivity {

    /**
     * Extra that carries the goods id; load sends it as the "id" request parameter.
     */
    public static final String INTENT_GOODS_ID = "intent_goods_id";
    /**
     * Upper bound on chosen pictures, and also the number of poster fragments, because showPoster
     * indexes its array with the chosen count minus one.
     */
    private static final int MAX_PICS = 5;

    /**
     * Holds the share info, summary and save subscriptions so onDestroy can end them together.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Chosen picture URLs in tap order; after a load it always holds between one and MAX_PICS
     * entries, and this order reaches both the poster and the saved record.
     */
    private final List<String> chosen = new ArrayList<>();
    /**
     * Null until the first successful load; showPoster returns early while it is null, so toggling
     * the QR checkbox before then does nothing.
     */
    private GoodsShareBean shareBean;
    private LoadStatusView loadStatusView;
    private CheckBox showQr;
    /**
     * Fragment currently in the poster frame; save screenshots its view and showQrCode casts it by
     * type.
     */
    private Fragment poster;

    public static Intent newIntent(Context context, String goodsId) {
        return new Intent(context, GoodsSharePosterActivity.class).putExtra(INTENT_GOODS_ID, goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_poster);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.poster_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        // Retry reruns load, so both the share info and the summary are requested again.
        loadStatusView.setRetryClickListener(v -> load());
        showQr = (CheckBox) findViewById(R.id.cb_share_qr);
        // Any change of the checkbox rebuilds the whole poster rather than only toggling the code.
        showQr.setOnCheckedChangeListener((button, checked) -> showPoster());
        findViewById(R.id.btn_share_save).setOnClickListener(v -> save());
        load();
    }

    private void load() {
        loadStatusView.showLoading();
        // Parameters come from RequestSigner built on a single id entry; the work runs on the io
        // scheduler and the result is handled on the main thread, where views can be touched.
        requests.add(ApiClient.INSTANCE.getGoodsShareInfo(RequestSigner.buildParams(
                Collections.singletonMap("id", getIntent().getStringExtra(INTENT_GOODS_ID)), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero status or missing data only shows the error view; earlier
                    // shareBean and chosen values are left as they were.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        loadStatusView.showError();
                        return;
                    }
                    loadStatusView.showContent();
                    shareBean = result.getData();
                    // Each successful load starts again from the first picture alone, so a retry
                    // drops the previous choice.
                    chosen.clear();
                    chosen.add(shareBean.getPics().get(0));
                    showPictures();
                    showPoster();
                }, e -> loadStatusView.showError()));
        // The summary is fetched on its own; its failure is only logged and does not affect the
        // poster.
        requests.add(new ShareSummaryModel().getShareSummary(this).subscribe(result ->
                        ((TextView) findViewById(R.id.tv_share_summary)).setText(result.getData()),
                e -> LogUtil.debug("GoodsSharePosterActivity--summary-->" + e)));
    }

    /**
     * The goods' pictures; a tap adds one to the poster or takes it off (at least one stays).
     */
    private void showPictures() {
        LinearLayout pictures = (LinearLayout) findViewById(R.id.linear_share_pics);
        // Cleared first so a reload does not append a second copy of the pictures.
        pictures.removeAllViews();
        for (final String url : shareBean.getPics()) {
            final View item = LayoutInflater.from(this).inflate(R.layout.item_share_pic, pictures, false);
            ImageLoader.with(this).load(url, (ImageView) item.findViewById(R.id.img_share_pic));
            item.setSelected(chosen.contains(url));
            item.setOnClickListener(v -> {
                // Example with one picture chosen: tapping it again is refused, because at least
                // one must stay; tapping another adds it. With five chosen, tapping a sixth is
                // refused as well.
                if (chosen.contains(url) && chosen.size() > 1) {
                    chosen.remove(url);
                } else if (!chosen.contains(url) && chosen.size() < MAX_PICS) {
                    chosen.add(url);
                }
                // Selection is re-read from chosen because the tap may have been refused.
                item.setSelected(chosen.contains(url));
                showPoster();
            });
            pictures.addView(item);
        }
    }

    private void showPoster() {
        if (shareBean == null) {
            return;
        }
        // A copy is passed, so later taps do not change the list held by the poster fragment.
        ArrayList<String> urls = new ArrayList<>(chosen);
        boolean qr = showQr.isChecked();
        Fragment[] posters = {PosterOneFragment.newInstance(shareBean, urls, qr), PosterTwoFragment.newInstance(shareBean, urls, qr),
                PosterThreeFragment.newInstance(shareBean, urls, qr), PosterFourFragment.newInstance(shareBean, urls, qr),
                PosterFiveFragment.newInstance(shareBean, urls, qr)};
        // Index is count minus one: three chosen pictures select PosterThreeFragment. The picture
        // taps keep the count between one and five, which keeps the index in range.
        poster = posters[urls.size() - 1];
        // commitNow runs the transaction at once, so the new fragment is already added when
        // showQrCode calls into it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_share_poster, poster).commitNow();
        showQrCode(shareBean.getShare_url(), qr);
    }

    /**
     * The QR code of the share link, or the error image when it cannot be made.
     */
    private void showQrCode(String link, boolean show) {
        // The bitmap is only checked for null to decide between the error image and the code; the
        // fragments receive the link itself.
        Bitmap code = QrCodeUtil.createQrCode(link);
        // The five fragment types expose differently named methods, hence one branch each; the
        // last branch is reached only by PosterFiveFragment, the remaining type in the posters
        // array.
        if (poster instanceof PosterOneFragment) {
            if (code == null) ((PosterOneFragment) poster).showQrError(); else ((PosterOneFragment) poster).loadQrCode(link, show);
        } else if (poster instanceof PosterTwoFragment) {
            if (code == null) ((PosterTwoFragment) poster).showQrError(); else ((PosterTwoFragment) poster).loadQrCode(link, show);
        } else if (poster instanceof PosterThreeFragment) {
            if (code == null) ((PosterThreeFragment) poster).showQrError(); else ((PosterThreeFragment) poster).loadQrCode(link, show);
        } else if (poster instanceof PosterFourFragment) {
            if (code == null) ((PosterFourFragment) poster).showErrorQr(); else ((PosterFourFragment) poster).showQrCode(link, show);
        } else if (code == null) {
            ((PosterFiveFragment) poster).showQrLoadError();
        } else {
            ((PosterFiveFragment) poster).showQrCode(link, show);
        }
    }

    /**
     * Saves the poster as an image and records the chosen pictures with the server.
     */
    private void save() {
        // Nothing is saved before the first poster is shown or while its view does not exist.
        if (poster == null || poster.getView() == null) {
            return;
        }
        ViewScreenshotUtil.saveViewAsPng(poster.getView(), this, 100, null);
        // The coupon price is parsed as a number: "5" gives "1", "0" gives "0".
        String hasQuan = StringUtils.toDouble(shareBean.getQuan_price()) > 0 ? "1" : "0";
        // Pictures are sent comma-joined with their count as text: two picked pictures a and b
        // give "a,b" and "2". The server's answer is only logged.
        requests.add(new SharePosterModel().saveSharePoster(this, shareBean.getId(), shareBean.getGoods_id(),
                TextUtils.join(",", chosen), hasQuan, String.valueOf(chosen.size()))
                .subscribe(result -> LogUtil.debug("GoodsSharePosterActivity--saved-->" + result.getStatus()),
                        e -> LogUtil.debug("GoodsSharePosterActivity--save-->" + e)));
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request so no callback touches views after the activity is
        // gone.
        requests.clear();
        super.onDestroy();
    }
}
