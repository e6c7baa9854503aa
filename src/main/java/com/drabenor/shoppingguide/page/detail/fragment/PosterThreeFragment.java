/*
 * Shows a three-picture goods share poster, with one large square picture and two smaller squares.
 * Its price, coupon, channel tag, title, expiry and QR handling match the one-picture poster.
 * newInstance stores the goods bean, URL list and QR flag under fixed keys. initView sizes the
 * three pictures, reads the arguments, loads the pictures, sets QR visibility and fills the text
 * views through bindGoodsInfo. loadQrCode, showQrError and getImgQrShare let callers update the QR
 * image after creation, which works only while the @Bind fields are bound.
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

public class PosterThreeFragment extends BaseMvpFragment {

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

    /**
     * Null until initView reads it from the arguments.
     */
    private GoodsShareBean shareBean;
    /**
     * Replaced by the argument list in initView, and null afterwards if the "pics" key was absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;

    public PosterThreeFragment() {
    }

    /**
     * Uses the same argument keys as the one-picture poster; the keys must match those read in
     * initView.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean showQR) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.GOODS_SHARE, shareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQR);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {

        // The large picture is forced to a square 260 dp wide in pixels, overriding the layout's
        // own size.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = StatusBarUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is half the large side minus 20 dp. If 260 dp is 520 px and 20 dp is
        // 40 px, this gives 520 / 2 − 40 = 220 px; integer division drops any odd pixel.
        int smallPicSize = StatusBarUtil.dp2px(260.0) / 2 - StatusBarUtil.dp2px(20.0);
        layoutParams2.width = smallPicSize;
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        // posterPic3 reuses the same size so the two small pictures match.
        layoutParams3.width = smallPicSize;
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        // Without arguments the pictures stay sized but empty, and no goods data is shown.
        Bundle data = getArguments();
        if (data != null) {
            shareBean = (GoodsShareBean) data.getSerializable(BundleKeys.GOODS_SHARE);
            picUrls = data.getStringArrayList("pics");
            // The pictures load only when there are at least three URLs. With two or fewer, none
            // load, not even the first; URLs after the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.with(getActivity().getApplicationContext())
                        .load(picUrls.get(2), posterPic3, 5.0F);
            }

            // The "show" flag defaults to false, hiding the QR code and its tip.
            setQrVisible(data.getBoolean("show", false));
            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(GoodsShareBean shareBean) {
        if (shareBean != null) {
            // 是否有券,构建价格
            if (StringUtils.toDouble(shareBean.getQuan_price()) > 0) {//有券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOld = "¥" + StringUtils.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(priceOld);
                // setFlags overwrites all paint flags with strike-through plus anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(shareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareBean.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", StringUtils.formatPrice(shareBean.getQuan_price())));

            } else {//无券
                // INVISIBLE keeps the coupon block's space in the poster layout.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
                tvPrice.setText(shareBean.getPrice());
            }

            // 是否天猫
            if (1 == shareBean.getIs_tmall()) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            //标题
            String title = shareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first title line by 23 dp and later lines by 0 across the whole
                // string. An empty title leaves the layout's own text.
                spannableString.setSpan(new LeadingMarginSpan.Standard(ViewUtils.dp2px(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 时间
            long endTime = this.shareBean.getGoods_end_time() * 1000L;
            // Joins month and day with the month marker, the day marker and the valid-before
            // suffix; for example, 3 and 15 give 3月15日前有效.
            String date = DateFormatUtil.getMonth(endTime) + "月" + DateFormatUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(date);
        }
    }

    public void showQrError() {
        // Replaces the QR image with the error drawable but leaves visibility as it is.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 设置是否显示二维码
     */
    public void setQrVisible(boolean show) {
        // The tip and the QR image toggle together, and INVISIBLE keeps their space reserved.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载二维码
     *
     * @param qrUrl  二维码url
     * @param isShow 是否显示
     */
    public void loadQrCode(String qrUrl, boolean isShow) {
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // For a non-empty URL, isShow sets visibility, and the bitmap QrCodeUtil builds from
            // the URL replaces the image.
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(qrUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public AppCompatImageView getImgQrShare() {
        // Returns the bound view, which is null before binding and after unbind.
        return imgQrShare;
    }
}
