/*
 * Adapts the goods detail sections to a RecyclerView, one row per section. Positions 0 to 5 are
 * fixed rows whose view type equals their position; each detail picture then gets its own row of
 * type 6, and the last row, type 7, lists recommended goods. Each section has a setter that stores
 * its bean and refreshes only that row, except the picture section, which changes the row count.
 * Clicks on the comment row, the coupon and the rebate are passed to listeners set from outside,
 * and the share button starts GoodsSharePosterActivity.
 */
package com.drabenor.shoppingguide.page.detail0715.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.drabenor.shoppingguide.page.detail.bean.DetailPicBean;
import com.drabenor.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailLabelBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailPicSection;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailPriceBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailRecommendBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailShopBean;
import com.drabenor.shoppingguide.page.detail0715.bean.GoodsDetailTopBean;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.StringUtils;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the goods detail: 0 top, 1 label, 2 price, 3 shop, 4 comment intro, 5 detail pictures
 * title, one row a detail picture, then the recommended hot sales last.
 */
public class RecGoodDetailNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Listener for a tap on the comment intro row; the tap is ignored while none is set.
     */
    public interface OnCommentClickListener {
        void onClick();
    }

    /**
     * Listener for a tap on the coupon block in the price row.
     */
    public interface OnCouponBuyClickListener {
        void onClick();
    }

    /**
     * Listener for a tap on the rebate text in the price row.
     */
    public interface OnPrivilegeClickListener {
        void onClick();
    }

    /**
     * Type of every detail picture row and also the position of the first one, since the six fixed
     * rows take positions 0 to 5.
     */
    private static final int TYPE_PIC = 6;
    private static final int TYPE_RECOMMEND = 7;
    /**
     * Indexed directly by view type, so the order must match types 0 to 7.
     */
    private static final int[] LAYOUTS = {R.layout.item_detail_top, R.layout.item_detail_label,
            R.layout.item_detail_price, R.layout.item_detail_shop, R.layout.item_detail_comment,
            R.layout.item_detail_pic_header, R.layout.item_detail_pic, R.layout.item_detail_recommend};

    /**
     * Used for image loading, string resources and starting activities.
     */
    private final Activity activity;
    private GoodsDetailTopBean topBean;
    private GoodsDetailLabelBean labelBean;
    private GoodsDetailPriceBean priceBean;
    private GoodsDetailShopBean shopBean;
    private CommentIntroResponse commentIntro;
    private GoodsDetailPicSection picSection;
    private GoodsDetailRecommendBean recommendBean;
    private OnCommentClickListener commentClickListener;
    private OnCouponBuyClickListener couponBuyClickListener;
    private OnPrivilegeClickListener privilegeClickListener;

    public RecGoodDetailNewAdapter(Activity activity, GoodsDetailTopBean topBean, GoodsDetailLabelBean labelBean,
                                   GoodsDetailPriceBean priceBean, GoodsDetailShopBean shopBean,
                                   CommentIntroResponse commentIntro, GoodsDetailPicSection picSection,
                                   GoodsDetailRecommendBean recommendBean) {
        this.activity = activity;
        this.topBean = topBean;
        this.labelBean = labelBean;
        this.priceBean = priceBean;
        this.shopBean = shopBean;
        this.commentIntro = commentIntro;
        this.picSection = picSection;
        this.recommendBean = recommendBean;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        commentClickListener = listener;
    }

    public void setOnCouponBuyClickListener(OnCouponBuyClickListener listener) {
        couponBuyClickListener = listener;
    }

    public void setOnPrivilegeClickListener(OnPrivilegeClickListener listener) {
        privilegeClickListener = listener;
    }

    public void setTopBean(GoodsDetailTopBean bean) {
        topBean = bean;
        // Each fixed section maps to its own position, so only that row rebinds.
        notifyItemChanged(0);
    }

    public void setLabelBean(GoodsDetailLabelBean bean) {
        labelBean = bean;
        notifyItemChanged(1);
    }

    public void setPriceBean(GoodsDetailPriceBean bean) {
        priceBean = bean;
        notifyItemChanged(2);
    }

    public void setShopBean(GoodsDetailShopBean bean) {
        shopBean = bean;
        notifyItemChanged(3);
    }

    public void setCommentIntro(CommentIntroResponse intro) {
        commentIntro = intro;
        notifyItemChanged(4);
    }

    public void setPicSection(GoodsDetailPicSection section) {
        picSection = section;
        // A new picture list changes the row count, so every row is refreshed.
        notifyDataSetChanged();
    }

    public void setRecommendBean(GoodsDetailRecommendBean bean) {
        recommendBean = bean;
        // The recommend row is always last, so its position follows from the current count.
        notifyItemChanged(getItemCount() - 1);
    }

    public List<DetailPicBean> getDetailPicList() {
        // Never returns null: a missing section or list becomes an empty list, which getItemCount
        // and the picture binding rely on.
        List<DetailPicBean> list = picSection == null ? null : picSection.getPicList();
        return list == null ? Collections.<DetailPicBean>emptyList() : list;
    }

    @Override
    public int getItemCount() {
        // Seven rows besides pictures, six fixed and one recommend: three pictures give 10 rows.
        return getDetailPicList().size() + 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 are their own view types; position 5, the picture header, has no bind
        // case and stays as inflated.
        if (position < TYPE_PIC) {
            return position;
        }
        // With three pictures, positions 6 to 8 are pictures and 9 is recommend; with none,
        // position 6 is already recommend.
        return position == getItemCount() - 1 ? TYPE_RECOMMEND : TYPE_PIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view and binding works
        // on itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        switch (getItemViewType(position)) {
            case 0:
                bindTop(v);
                break;
            case 1:
                text(v, R.id.tv_detail_label, labelBean == null ? null : labelBean.getLabel());
                break;
            case 2:
                bindPrice(v);
                break;
            case 3:
                bindShop(v);
                break;
            case 4:
                bindComment(v);
                break;
            case TYPE_PIC:
                // Picture rows start at position 6, so position 8 shows list index 2; the row's
                // root view is used as the ImageView.
                ImageLoader.with(activity).load(getDetailPicList().get(position - TYPE_PIC).getImg(), (ImageView) v);
                break;
            case TYPE_RECOMMEND:
                bindRecommend(v);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the text, and hides the view when the text is empty.
     */
    private static TextView text(View row, int id, CharSequence text) {
        // Returns the view so callers can add a click listener, as the rebate text does.
        TextView view = (TextView) row.findViewById(id);
        view.setText(text);
        // Both null and "" hide the view, so a missing value takes no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    private void bindTop(View v) {
        // A missing top bean or resource list becomes empty, so the pager has no pages.
        final List<LocalGoodsResourceBean> resources = topBean == null || topBean.getResourceList() == null
                ? Collections.<LocalGoodsResourceBean>emptyList() : topBean.getResourceList();
        ViewPager pager = (ViewPager) v.findViewById(R.id.vp_detail_pics);
        // A new pager adapter is set on every bind, which rebuilds the pages from the current
        // resources.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resources.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the inflated views themselves, as instantiateItem returns them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final LocalGoodsResourceBean resource = resources.get(position);
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_detail_top_pic, container, false);
                ImageLoader.with(activity).load(resource.getUrl(), (ImageView) page.findViewById(R.id.img_detail_pic));
                View video = page.findViewById(R.id.tv_detail_video);
                // Only video resources show the video badge, and tapping it asks the system to
                // play the resource's video link.
                video.setVisibility(resource.getType() == LocalGoodsResourceBean.TYPE_VIDEO ? View.VISIBLE : View.GONE);
                video.setOnClickListener(view -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(resource.getVideo()), "video/*")));
                // The page must be added to the container here, since destroyItem removes it
                // again.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        LinearLayout dots = (LinearLayout) v.findViewById(R.id.linear_detail_dots);
        dots.removeAllViews();
        // Listeners are cleared before adding an indicator, so rebinding does not stack them.
        pager.clearOnPageChangeListeners();
        // Dots appear only with two or more resources; a single picture gets no indicator.
        if (resources.size() > 1) {
            pager.addOnPageChangeListener(new DetailPagerIndicator(activity, pager, dots,
                    R.drawable.shape_view_pager_dot_normal, R.drawable.shape_view_pager_dot_selected));
        }
        text(v, R.id.tv_detail_title, topBean == null ? null : topBean.getTitle());
        text(v, R.id.tv_detail_allowance, topBean == null ? null : topBean.getAllowance());
        List<DetailOthersBuyBean> buyers = topBean == null ? null : topBean.getOthersBuyList();
        // Only the first buyer is shown, its nick and time filled into a string resource.
        text(v, R.id.tv_detail_others_buy, buyers == null || buyers.isEmpty() ? null
                : activity.getString(R.string.detail_others_buy, buyers.get(0).getNick(), buyers.get(0).getTime()));
    }

    private void bindPrice(View v) {
        // An empty bean stands in when none is set, so every getter below can be called.
        GoodsDetailPriceBean p = priceBean == null ? new GoodsDetailPriceBean() : priceBean;
        // With no price text and price "19.9" this shows "¥19.9"; an empty price hides the line.
        text(v, R.id.tv_detail_price, TextUtils.isEmpty(p.getPrice()) ? null
                : (p.getGoodsPriceText() == null ? "" : p.getGoodsPriceText()) + "¥" + p.getPrice());
        text(v, R.id.tv_detail_original_price, TextUtils.isEmpty(p.getOriginalPrice()) ? null
                : p.getGoodsPriceType() + " ¥" + p.getOriginalPrice());
        text(v, R.id.tv_detail_platform, p.getPlatformName());
        text(v, R.id.tv_detail_sales, TextUtils.isEmpty(p.getSellNum()) ? null
                : (p.getGoodsSaleText() == null ? "" : p.getGoodsSaleText()) + p.getSellNum());
        text(v, R.id.tv_detail_tags, p.getGoodsTag() == null ? null : TextUtils.join("  ", p.getGoodsTag()));
        View coupon = v.findViewById(R.id.linear_detail_coupon);
        // The coupon block shows only when the coupon price parses above zero, so "0" hides it.
        coupon.setVisibility(StringUtils.toDouble(p.getQuanPrice()) > 0 ? View.VISIBLE : View.GONE);
        // This text always contains "¥", so its view stays visible; hiding is done by the coupon
        // block above.
        text(v, R.id.tv_detail_coupon_price, (p.getGoodsQuanText() == null ? "" : p.getGoodsQuanText()) + "¥" + p.getQuanPrice());
        text(v, R.id.tv_detail_coupon_time, p.getQuanTime());
        coupon.setOnClickListener(view -> {
            if (couponBuyClickListener != null) {
                couponBuyClickListener.onClick();
            }
        });
        // The rebate text is hidden when empty, and when visible it forwards taps to the privilege
        // listener.
        text(v, R.id.tv_detail_rebate, p.getRebateStr()).setOnClickListener(view -> {
            if (privilegeClickListener != null) {
                privilegeClickListener.onClick();
            }
        });
        text(v, R.id.tv_detail_desc, p.getDetails());
        // Captured at bind time, so the share button uses the goods id of the bean bound then.
        final String goodsId = p.getGoodsId();
        v.findViewById(R.id.tv_detail_share).setOnClickListener(view ->
                activity.startActivity(GoodsSharePosterActivity.newIntent(activity, goodsId)));
    }

    private void bindShop(View v) {
        ShopInfoResponse.Shop shop = shopBean == null ? null : shopBean.getShop();
        // Logo is hidden without a shop; name and score are set only when a shop exists.
        v.findViewById(R.id.img_detail_shop_logo).setVisibility(shop == null ? View.GONE : View.VISIBLE);
        if (shop != null) {
            ImageLoader.with(activity).load(shop.getShop_logo(), (ImageView) v.findViewById(R.id.img_detail_shop_logo));
            text(v, R.id.tv_detail_shop_name, shop.getShop_name());
            // The three scores are filled into a single string resource in this order.
            text(v, R.id.tv_detail_shop_score, activity.getString(R.string.detail_shop_score,
                    shop.getDesc_score(), shop.getService_score(), shop.getShip_score()));
        }
    }

    private void bindComment(View v) {
        // A missing intro counts as zero comments, and the count line is still shown.
        int count = commentIntro == null ? 0 : commentIntro.getTotalCount();
        text(v, R.id.tv_detail_comment_count, activity.getString(R.string.detail_comment_count, count));
        List<GoodsDCommentsResponse.Comment> comments = commentIntro == null ? null : commentIntro.getComments();
        // Only the first comment is previewed, as nick followed by content.
        text(v, R.id.tv_detail_comment_first, comments == null || comments.isEmpty() ? null
                : comments.get(0).getNick() + ": " + comments.get(0).getContent());
        // The whole row is the tap target for the comment listener.
        v.setOnClickListener(view -> {
            if (commentClickListener != null) {
                commentClickListener.onClick();
            }
        });
    }

    private void bindRecommend(View v) {
        List<NormGoodsBean> sales = recommendBean == null ? null : recommendBean.getSales();
        // The title is hidden when there are no sales.
        text(v, R.id.tv_detail_recommend_title, sales == null || sales.isEmpty() ? null
                : activity.getString(R.string.detail_indicator4));
        LinearLayout list = (LinearLayout) v.findViewById(R.id.linear_detail_recommend);
        // The list is emptied before refilling, so rebinding does not duplicate items.
        list.removeAllViews();
        if (sales == null) {
            return;
        }
        for (final NormGoodsBean goods : sales) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_detail_recommend_goods, list, false);
            ImageLoader.with(activity).load(goods.getImage(), (ImageView) item.findViewById(R.id.img_recommend_goods));
            text(item, R.id.tv_recommend_goods_title, goods.getTitle());
            text(item, R.id.tv_recommend_goods_price, "¥" + goods.getPrice());
            // Each item opens the detail page for its own goods through GoodsNavigator.
            item.setOnClickListener(view -> GoodsNavigator.toGoodsDetail(activity, goods));
            list.addView(item);
        }
    }
}
