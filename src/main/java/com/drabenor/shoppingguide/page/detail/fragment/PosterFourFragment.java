/*
 * Builds a goods-sharing poster from one large and three small pictures, prices, an optional
 * coupon, a shop tag, the title, an expiry date and a QR code. newInstance packs the goods bean,
 * picture URLs and a tip flag into the arguments. initView runs on the bound views: it sizes the
 * four pictures, reads the arguments back, loads pictures, sets tip visibility and fills the goods
 * fields through bindGoods. showQrCode, showErrorQr and updateTipVisibility are public so a caller
 * can drive the QR area afterwards.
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
import com.drabenor.shoppingguide.util.picload.QrCodeUtil;
import com.drabenor.shoppingguide.util.date.DateFormatUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.ui.ViewUtils;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {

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
    /**
     * Starts empty but is overwritten in initView by the list stored under "pics", which is null
     * when that key was never put.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * bindGoods reads the end time from this field rather than from its parameter, so this must be
     * assigned before bindGoods runs, as initView does.
     */
    private GoodsShareBean shareBean;

    /**
     * Arguments go into the bundle under "pics" and "show", and initView reads them back under
     * the same keys, so rename both sides together.
     */
    public static PosterFourFragment newInstance(GoodsShareBean shareBean, ArrayList<String> picUrls, boolean showTip) {
        Bundle bundle = new Bundle();
        PosterFourFragment posterFragment = new PosterFourFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, shareBean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", showTip);

        posterFragment.setArguments(bundle);
        return posterFragment;
    }


    @Override
    protected void initView(View rootView) {
        // The large picture is a square whose side is the 260 dp value minus the 20 dp value; if
        // dpToPx returns 520 and 40, the side is 480 px.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = (StatusBarUtil.dpToPx(260.0) - StatusBarUtil.dpToPx(20.0));
        layoutParams.height = (layoutParams.width);
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = posterPic2.getLayoutParams();
        // Integer division runs before the subtraction: with 520 and 40 the side is 520 / 3 = 173,
        // minus 40 = 133 px, and the height is set equal to it.
        layoutParams1.width = (StatusBarUtil.dpToPx(260.0) / 3 - StatusBarUtil.dpToPx(20.0));
        layoutParams1.height = (layoutParams1.width);
        posterPic2.setLayoutParams(layoutParams1);

        // Uses the same formula as posterPic2, so the three small pictures stay equal only if all
        // three lines change together.
        ViewGroup.LayoutParams layoutParams2 = posterPic3.getLayoutParams();
        layoutParams2.width = (StatusBarUtil.dpToPx(260.0) / 3 - StatusBarUtil.dpToPx(20.0));
        layoutParams2.height = (layoutParams2.width);
        posterPic3.setLayoutParams(layoutParams2);


        // Last of the three small squares; it repeats the posterPic2 size.
        ViewGroup.LayoutParams layoutParams3 = posterPic4.getLayoutParams();
        layoutParams3.width = (StatusBarUtil.dpToPx(260.0) / 3 - StatusBarUtil.dpToPx(20.0));
        layoutParams3.height = (layoutParams3.width);
        posterPic4.setLayoutParams(layoutParams3);


        // Without arguments, the views keep their layout defaults and bindGoods is never called.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // 展示前四张图片(多于三张时)
            if (picUrls != null && picUrls.size() > 3) {
                // getActivity() must be non-null here, so the fragment has to be attached. With
                // one to three URLs, no picture is loaded at all, and URLs after the fourth are
                // ignored.
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadImage(picUrls.get(3), posterPic4, 5.0F);
            }

            //显示提示
            boolean showTip = bundle.getBoolean("show", false);
            updateTipVisibility(showTip);

            // 绑定商品基本信息
            bindGoods(shareBean);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    /**
     * 商品信息填充
     */
    private void bindGoods(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // 根据信息显示/隐藏优惠券
            boolean hasCoupon = StringUtils.toDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                // The struck-through original price is set only in this branch; the else branch
                // leaves tvPriceOrigin's visibility at whatever it already was.
                String originPrice = "¥" + StringUtils.formatNumber(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                // The prefix is the price text followed by ¥, so a text of X shows "X¥". A coupon
                // value of 5 is formatted through formatNumber and then shown followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", StringUtils.formatNumber(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout, so the surrounding views
                // do not shift. This branch takes its prefix from getGoods_price_type, not from
                // the price text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            // 根据信息显示商城标签
            boolean fromTmall = goodsBean.getIs_tmall() == 1;
            if (fromTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            //  商品标题
            String goodsTitle = goodsBean.getTitle();
            // A null or empty title leaves tvGoodsName with whatever text it already had.
            if (!TextUtils.isEmpty(goodsTitle)) {
                SpannableString spStr = new SpannableString(goodsTitle);
                // 首行缩进
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(ViewUtils.dpToPx(tvGoodsName.getContext(), 23), 0);
                // 作用于整个标题
                spStr.setSpan(span, 0, spStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spStr);
            }

            //  商品限期
            // 限期构造
            long goodsEndTimestamp = shareBean.getGoods_end_time() * 1000L;
            // For month 3 and day 9 this yields "3月9日前有效".
            String limitDateStr = DateFormatUtil.getMonth(goodsEndTimestamp) + "月" + DateFormatUtil.getDay(goodsEndTimestamp) + "日前有效";
            tvLimitDate.setText(limitDateStr);

        }
    }

    /**
     * 显示错误二维码
     */
    public void showErrorQr() {
        // This swaps only the image; the QR view is seen only if updateTipVisibility or showQrCode
        // has made it visible.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 更新提示及二维码的显示
     */
    public void updateTipVisibility(boolean showTip) {
        // The tip and the QR view share one flag; INVISIBLE hides them while keeping their space.
        tv_tip1.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示二维码
     */
    public void showQrCode(String qrUrl, boolean showTip) {
        // With an empty URL, the QR view is forced visible whatever showTip says, and its current
        // image is kept, such as one set by showErrorQr. Otherwise visibility follows showTip and
        // a new bitmap is generated from the URL.
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
            // 二维码生成
            Bitmap qrImage = QrCodeUtil.createQrCode(qrUrl);
            imgQrShare.setImageBitmap(qrImage);
        }
    }


    /**
     * ********************************************* set、get **************************************************
     */
    public AppCompatImageView getImgQrShare() {
        // Returns the bound view, which is null before binding and again after unbind.
        return imgQrShare;
    }

}
