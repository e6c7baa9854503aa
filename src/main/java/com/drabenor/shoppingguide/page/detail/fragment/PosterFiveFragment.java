/*
 * Renders a share poster for one goods item: a large square picture, four smaller square pictures,
 * price and coupon text, a shop-channel tag, the title, an end date and an optional QR code with
 * its tip. newInstance packs the goods bean, the picture URLs and the QR flag into the arguments
 * bundle. initView first sizes the pictures. It then reads that bundle back, loads the images,
 * applies the QR visibility and fills the text through bindGoodsInfo. The QR image itself comes
 * later from callers, through getQrImageView, showQrCode or showQrLoadError.
 */
package com.drabenor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.date.DateFormatUtil;
import com.drabenor.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.ui.ViewUtils;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Both fields are filled from the arguments in initView. picUrls starts as an empty list but
     * is replaced by whatever the bundle holds, which may be null.
     */
    private GoodsShareBean goodsShareBean;
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Stores the three inputs under the keys that initView reads back. If "pics" or "show" changed
     * on only one side, initView would get null and false.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean isShowQr) {
        Bundle bundle = new Bundle();

        PosterFiveFragment fragment = new PosterFiveFragment();
        bundle.putSerializable(BundleKeys.KEY_GOODS_SHARE_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", isShowQr);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // posterPic1 becomes a square 260 dp on each side, overriding any size given in the
        // layout.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = StatusBarUtil.dpToPx(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        layoutParams = posterPic2.getLayoutParams();
        // Each small picture is a square whose side is half the big side minus 20 dp, using
        // integer division. If dpToPx(260.0) is 780 and dpToPx(20.0) is 60, the side is 780 / 2 -
        // 60 = 330 px.
        layoutParams.width = StatusBarUtil.dpToPx(260.0) / 2 - StatusBarUtil.dpToPx(20.0);
        layoutParams.height = layoutParams.width;
        posterPic2.setLayoutParams(layoutParams);

        layoutParams = posterPic3.getLayoutParams();
        layoutParams.width = StatusBarUtil.dpToPx(260.0) / 2 - StatusBarUtil.dpToPx(20.0);
        layoutParams.height = layoutParams.width;
        posterPic3.setLayoutParams(layoutParams);

        layoutParams = posterPic4.getLayoutParams();
        layoutParams.width = StatusBarUtil.dpToPx(260.0) / 2 - StatusBarUtil.dpToPx(20.0);
        layoutParams.height = layoutParams.width;
        posterPic4.setLayoutParams(layoutParams);

        layoutParams = posterPic5.getLayoutParams();
        layoutParams.width = StatusBarUtil.dpToPx(260.0) / 2 - StatusBarUtil.dpToPx(20.0);
        layoutParams.height = layoutParams.width;
        posterPic5.setLayoutParams(layoutParams);

        // With no arguments nothing further is bound: no images, no QR visibility and no goods
        // text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_GOODS_SHARE_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Images load only when at least five URLs are present; with four or fewer, all five
            // pictures stay unset. URL i goes to picture i + 1, and any URLs past the fifth are
            // ignored.
            if (picUrls != null && picUrls.size() > 4){
                // getActivity() must return an attached activity here, since its application
                // context is taken for every load.
                ImageLoader.with(getActivity().getApplicationContext()).load(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext()).load(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext()).load(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext()).load(picUrls.get(3), posterPic4, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext()).load(picUrls.get(4), posterPic5, 5.0F);
            }
            // The QR stays hidden when the flag is absent from the bundle.
            setQrVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    private void bindGoodsInfo(GoodsShareBean goodsInfo) {

        if (goodsInfo != null){
            // A coupon counts only when the coupon amount converts to more than zero. For "5" the
            // coupon row, the struck-through original price and the coupon text are shown. For "0"
            // the row is made INVISIBLE and keeps its space.
            boolean hasCoupon = StringUtils.toDouble(goodsInfo.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String price = "¥" + StringUtils.formatPrice(goodsInfo.getOriginal_price());
                tvPriceOrigin.setText(price);
                // setFlags replaces the paint's existing flags with exactly strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsInfo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsInfo.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", StringUtils.formatPrice(goodsInfo.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsInfo.getGoods_end_time()));
            } else {
                // tvPriceOrigin is not touched in this branch, so its visibility and text stay as
                // the layout set them.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsInfo.getPrice());
            }

            // Any value other than 1 selects the long Taobao tag.
            boolean isTmail = goodsInfo.getIs_tmall() == 1;
            if (isTmail) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsInfo.getTitle();
            // A null or empty title leaves the layout's text in place. The span indents only the
            // first line, by 23 dp; later lines start at 0.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new LeadingMarginSpan.Standard(ViewUtils.dip2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is treated as seconds and multiplied into milliseconds. Whenever goods
            // info is bound, this month-and-day text replaces whatever the coupon branch wrote to
            // tvLimitDate.
            long millis = goodsShareBean.getGoods_end_time() * 1000L;
            String endDate = DateFormatUtil.getMonth(millis) + "月" + DateFormatUtil.getDay(millis) + "日前有效";
            tvLimitDate.setText(endDate);
        }

    }

    /**
     * Exposes the QR view so a caller can put a QR image into it directly.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * getResources needs the fragment to be attached to a context when this is called.
     */
    public void showQrLoadError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and QR image are shown or hidden together. INVISIBLE keeps their space, so the
     * rest of the poster does not move.
     */
    public void setQrVisible(boolean isShow) {
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示二维码
     */
    public void showQrCode(String codeUrl, boolean isShow) {
        // With a null or empty URL the QR view is made visible whatever isShow says, and its
        // current image is kept.
        if (TextUtils.isEmpty(codeUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // With a URL, the QR is visible only when isShow is set, but the bitmap is still
            // generated and set.
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            // The QR bitmap is built on the calling thread before it is set on the view.
            Bitmap image = QrCodeUtil.createQrCode(codeUrl);
            imgQrShare.setImageBitmap(image);
        }
    }
}
