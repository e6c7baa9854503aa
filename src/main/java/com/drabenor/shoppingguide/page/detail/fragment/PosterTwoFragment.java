/*
 * Shows a share poster for one product: two square product pictures, the price block, an optional
 * coupon area, a channel tag image, the title, an end date, and a QR image with its tip.
 * newInstance packs the product bean, the picture URLs and the QR flag into the arguments. Once
 * the views are bound, initView reads them back, sizes and loads the pictures, sets QR visibility
 * and fills the text through bindGoodsInfo. The QR bitmap is set later through loadQrCode or
 * showQrError, and callers can take the QR view from getQrShareView.
 */
package com.drabenor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class PosterTwoFragment extends BaseMvpFragment {
    /**
     * The annotated fields are filled by the binder class in this package, which is why they are
     * package-private rather than private. They are only valid between bind and unbind.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView    posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView    posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView  tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView  tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView  tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView  tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView           tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout       layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView  tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView           tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout     layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    /**
     * 商品信息模型
     */
    private GoodsShareBean          goodsBean;
    /**
     * 图片链接列表
     */
    private ArrayList<String>   picUrls = new ArrayList<>();

    /**
     * 创建实例
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> urls,boolean showQr) {
        // The three values go under BundleKeys.KEY_BEAN, "pics" and "show". initView reads them
        // back with the same keys, so a key changed here must also change there.
        Bundle bundle = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        bundle.putStringArrayList("pics",urls);
        bundle.putBoolean("show",showQr);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化View
     *
     * @param rootView 根view
     */
    @Override
    protected void initView(View rootView) {
        // Both posters are forced to a 260 dp square whatever the layout file says, so the two
        // pictures get equal frames.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = StatusBarUtil.dp2px(260);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        params2.width = StatusBarUtil.dp2px(260);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");

            // Pictures load only when at least two URLs exist; with zero or one URL neither poster
            // is loaded. Both are drawn with rounded corners of radius 5.0.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
            }
            // The QR flag defaults to false when absent, which hides the QR image and its tip.
            showQrAndTip(bundle.getBoolean("show",false));
            bindGoodsInfo(goodsBean);
        }
    }

    /**
     * 获取布局资源 Id
     *
     * @return 布局资源 Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    /**
     * 创建 presenter
     *
     * @return Presenter
     */
    @Override
    protected BasePresenter initPresenter() {
        // No fragment-specific presenter logic exists; a plain BasePresenter meets the MVP base
        // class's requirement.
        return new BasePresenter<>();
    }

    /**
     * 设置数据
     */
    private void bindGoodsInfo(GoodsShareBean dataBean) {
        // 商品数据
        if (dataBean != null) {
            // A coupon amount greater than zero switches to the coupon layout with a
            // struck-through original price; otherwise the coupon area is hidden.
            if (StringUtils.parseDouble(dataBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginPrefix = "" + StringUtils.formatPrice(dataBean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginPrefix);
                // setFlags replaces the whole flag set rather than adding to it, so only
                // strike-through and anti-aliasing remain on this paint.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(dataBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", dataBean.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "", StringUtils.formatPrice(dataBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon area's space, so the rest of the
                // poster does not shift between the two cases. The original-price view keeps
                // whatever visibility the layout gave it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(dataBean.getGoods_price_type() + "");
                tvPrice.setText(dataBean.getPrice());
            }
            // Only the value 1 selects the Tmall tag; any other value, including 0, falls back to
            // the Taobao tag.
            if (dataBean.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = dataBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString t = new SpannableString(title);
                // LeadingMarginSpan.Standard(23 dp, 0) indents only the first line by 23 dp, and
                // later lines start at the left edge. An empty or null title leaves the view's
                // existing text unchanged.
                t.setSpan(new LeadingMarginSpan.Standard(ViewUtils.dp2px(tvGoodsName.getContext(), 23), 0), 0, t.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(t);
            }
            // The end time is read from the field, which initView set to the same bean passed in
            // here. It is multiplied by 1000 to turn seconds into milliseconds, so 1,000 becomes
            // 1,000,000 before formatting.
            long limitTime = goodsBean.getGoods_end_time();
            limitTime = limitTime * 1000;
            String limitDate = "";
            // The date text and then the time text are joined into one string for the single date
            // view.
            limitDate += DateFormatUtil.formatDate(limitTime) + "";
            limitDate += DateFormatUtil.formatTime(limitTime) + "";

            tvLimitDate.setText(limitDate);

        }

    }

    public void showQrAndTip(boolean showQr){
        // INVISIBLE keeps the space of the QR image and its tip, so hiding them leaves the
        // poster's layout unchanged.
        imgQrShare.setVisibility(showQr ? View.VISIBLE: View.INVISIBLE);
        tv_tip1.setVisibility(showQr ?  View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For non-empty info, QrCodeUtil builds the QR bitmap from the text, and the view is shown or
     * hidden according to showQr.
     */
    public void loadQrCode(String qrInfo, boolean showQr) {
        if (TextUtils.isEmpty(qrInfo)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showQr ?  View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrBitmap(qrInfo);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError(){
        // Swaps in the error drawable without changing visibility, so it appears only if the QR
        // view is already visible.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Exposes the bound QR view, which is null before bind and after unbind.
     */
    public AppCompatImageView getQrShareView(){
        return imgQrShare;
    }
}
