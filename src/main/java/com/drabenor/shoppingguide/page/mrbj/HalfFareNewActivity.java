/*
 * Hosts a screen with a title bar, a custom tab strip and a pager whose content
 * HalfFareActivityPresenter fills, plus a share button. initView wires the views and asks the
 * presenter to load, and the presenter drives the load-status view back through showLoading,
 * hideLoading, showError and showEmpty. The floating-button views sit in static fields so the list
 * fragments can reach them through static getters until onDestroy clears them. Sharing goes in two
 * steps: share content is fetched first, then a dialog lets the user pick a channel, and most
 * channels download the share image before handing off to ShareManager.
 */
package com.drabenor.shoppingguide.page.mrbj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.share.ShareHelper;
import com.drabenor.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.drabenor.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.drabenor.shoppingguide.util.common.ActivityStatUtil;
import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.drabenor.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.ShareContentBean;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * The view with id tab serves as a container: initView inflates the custom tab layout into it.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * Placeholder only; initView replaces it with the intent_title extra before it reaches
     * tvTitle.
     */
    private String title = "Title";
    /**
     * Found inside the inflated indicator layout in initView and handed to the presenter through
     * getTabLayout; null before initView.
     */
    private CustomTabLayout customTabLayout;

    /**
     * Created in initPresenter; used by initView and by the retry listener to start loading.
     */
    private HalfFareActivityPresenter presenter;

    /**
     * Static so HalfFareNewGoodsListFragment can reach the floating-button views without a
     * reference to this activity. They point at whichever instance ran initView last, and any
     * instance's onDestroy sets all five back to null, so callers must expect null.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatNum;
    private static TextView textCurrentNum;
    private static TextView textTotalNum;
    private static LinearLayout linearToTop;

    /**
     * Returns the shared floating-button container, or null before initView or once onDestroy has
     * run.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatNum() {
        return linearFloatNum;
    }

    public static TextView getTextCurrentNum() {
        return textCurrentNum;
    }

    public static TextView getTextTotalNum() {
        return textTotalNum;
    }

    public static LinearLayout getLinearToTop() {
        return linearToTop;
    }

    /**
     * This layout must contain every id that the binder and initView look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    /**
     * Fills the static float views, reads the title, builds the tab strip, then starts loading.
     * The retry listener is set before presenter.loadData, so a first load that fails can already
     * be retried. initPresenter must have created presenter beforehand, or the call throws
     * NullPointerException.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        textCurrentNum = findViewById(R.id.tv_float_btn_num_current);
        textTotalNum = findViewById(R.id.tv_float_btn_num_total);
        linearFloatNum = findViewById(R.id.linear_float_btn_num);
        linearToTop = findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = findViewById(R.id.relative_float_btn);

        // intent is not declared in this class; getLaunchIntent returns the same object. A missing
        // extra leaves title null.
        title = intent.getStringExtra("intent_title");

        //初始化指示器
        indicatorBase.addView(
                LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.layout_indicator_custom_tab_half_fare,
                                indicatorBase,
                                false));
        // Looked up only after addView. The inflate call does not attach the view, so before
        // addView the tab layout is not inside indicatorBase and this lookup would find nothing.
        customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        customTabLayout.setTextSizes(17.0F, 20.0F);
        customTabLayout.setScrollOffset(35);
        tvTitle.setText(title);
        // The activity itself is the click listener; onClick only acts on this view's id.
        linearLeftBack.setOnClickListener(this);
        initRetryListener();
        presenter.loadData();
        setTransparentStatusBar();
    }

    /**
     * Empty: all setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    /***
     * 透明状态栏
     */
    private void setTransparentStatusBar() {
        // Hands the activity and its top bar linear_top_bac to StatusBarUtil.setTranslucent; it is
        // called last in initView, after all other view setup.
        StatusBarUtil.setTranslucent(HalfFareNewActivity.this, linear_top_bac, true);
    }

    /**
     * Bound to the share icon through the binder's debouncing listener. It asks ShareHelper for
     * share content with fixed type, source and identifiers. The channel dialog appears only when
     * the callback delivers a ShareContentBean.
     */
    @OnClick(R.id.image_share)
    void share() {
        ShareHelper.getInstance().requestShareContent(getApplicationContext(),
                ShareHelper.SHARE_TYPE, ShareHelper.SHARE_SOURCE,
                "4", "HalfPrice", shareContentBean -> showShareDialog(shareContentBean));
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its HalfFareActivityView, so the presenter can call
        // back into the tab, pager and load-status methods below.
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate. Until this call every @Bind field is null and the
        // image_share click handler is not attached.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the static views so they no longer point into this destroyed activity's view tree;
        // the fragment getters then return null.
        relativeFloatBtn = null;
        linearFloatNum = null;
        textCurrentNum = null;
        textTotalNum = null;
        linearToTop = null;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Only the back area is handled; other ids reaching this listener are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        // Same intent that initView reads the title extra from.
        return intent;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    /**
     * These getters hand the presenter the views it fills; getTabLayout returns null until
     * initView has inflated the tab strip.
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading(String msg) {
        // msg is not used. The null check covers calls that arrive while the view fields are
        // unbound, for example after the binder's unbind.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        // hideLoading switches the load-status view to its success state rather than hiding it.
        if (loadStatusView != null) {
            loadStatusView.showSuccess();
        }
    }

    /**
     * 请求服务器或数据发生错误的时候回调这个方法
     */
    @Override
    public void showError(Throwable e) {
        // The Throwable is not inspected; every error shows the same error state, whose retry
        // button initRetryListener wires.
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    /**
     * 列表无数据的时候回调这个方法
     */
    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    /***
     * 设置加载失败视图重试点击监听
     */
    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            // Retry re-runs presenter.loadData, the same call initView makes for the first load.
            loadStatusView.setRetryClickListener(view -> presenter.loadData());
        }
    }


    /**
     * Shows the channel dialog first and then sets its listener, which receives an integer channel
     * code. Codes 1, 2, 3 and 7 each download shareContent.getImg() as a Bitmap with Glide before
     * sharing. Code 4 copies the short link, and any other code does nothing.
     */
    private void showShareDialog(ShareContentBean shareContent) {
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment
                .newInstance();
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment
                .setShareListener(
                        shareChannel -> {
                            switch (shareChannel) {
                                case 1://QQ
                                    // Glide.with this activity ties the download to the activity's
                                    // lifecycle, so a result that arrives after the activity is
                                    // destroyed is dropped.
                                    Glide.with(HalfFareNewActivity.this)
                                            .load(shareContent.getImg())
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(
                                                        Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // Shares a web link to SHARE_MEDIA.QQ with the short
                                                    // URL, title and abstract. The image argument is
                                                    // null, so the downloaded bitmap only decides
                                                    // whether the share happens at all.
                                                    com.dtk.share.ShareManager.getInstance().shareWeb(
                                                            HalfFareNewActivity.this,
                                                            SHARE_MEDIA.QQ,
                                                            shareContent.getShortUrl(),
                                                            shareContent.getTitle(),
                                                            shareContent.getAbs(),
                                                            null,
                                                            new UMShareListener() {
                                                                // All four share callbacks are empty, so start,
                                                                // success, error and cancel produce no feedback on
                                                                // screen.
                                                                @Override
                                                                public void onStart(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onResult(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                }

                                                                @Override
                                                                public void onCancel(SHARE_MEDIA share_media) {

                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    // A failed image download cancels this share
                                                    // entirely and shows a short toast saying the image
                                                    // download failed.
                                                    super.onLoadFailed(e, errorDrawable);
                                                    Toast
                                                            .makeText(getApplicationContext(),
                                                                    "图片下载失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            });
                                    break;
                                case 2://微信好友
                                    Glide.with(HalfFareNewActivity.this)
                                            .load(shareContent.getImg())
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(
                                                        Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // For SHARE_MEDIA.WEIXIN the downloaded bitmap is
                                                    // passed as the image, while the QQ and
                                                    // WEIXIN_CIRCLE cases pass null.
                                                    com.dtk.share.ShareManager.getInstance().shareWeb(
                                                            HalfFareNewActivity.this,
                                                            SHARE_MEDIA.WEIXIN,
                                                            shareContent.getShortUrl(),
                                                            shareContent.getTitle(),
                                                            shareContent.getAbs(),
                                                            resource,
                                                            new UMShareListener() {
                                                                @Override
                                                                public void onStart(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onResult(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                }

                                                                @Override
                                                                public void onCancel(SHARE_MEDIA share_media) {

                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    Toast
                                                            .makeText(getApplicationContext(),
                                                                    "图片下载失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            });
                                    break;
                                // Code 3 still waits for the Glide download even though the text
                                // share below does not use the bitmap; a failed download blocks it
                                // like the others.
                                case 3:
                                    Glide.with(HalfFareNewActivity.this)
                                            .load(shareContent.getImg())
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(
                                                        Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // The text is the title followed directly by the
                                                    // short URL with nothing between them, so title
                                                    // "Deal" and URL "abc" give "Dealabc". The image is
                                                    // passed as its URL string, not the bitmap.
                                                    com.dtk.share.ShareManager.getInstance().shareText(
                                                            HalfFareNewActivity.this,
                                                            shareContent.getTitle()
                                                                    + shareContent.getShortUrl(),
                                                            shareContent.getImg());
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    Toast
                                                            .makeText(getApplicationContext(),
                                                                    "图片下载失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            });
                                    break;
                                case 4://复制链接
                                    // Copies only the short URL, without the title, and needs no
                                    // image download, so it works even when the image cannot be
                                    // fetched.
                                    ActivityStatUtil.copyText(shareContent.getShortUrl());
                                    ToastHelper.showShort("");
                                    break;
                                case 7://微信朋友圈
                                    Glide.with(HalfFareNewActivity.this)
                                            .load(shareContent.getImg())
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(
                                                        Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // The WEIXIN_CIRCLE share matches the QQ case: short
                                                    // URL, title and abstract with a null image.
                                                    com.dtk.share.ShareManager.getInstance().shareWeb(
                                                            HalfFareNewActivity.this,
                                                            SHARE_MEDIA.WEIXIN_CIRCLE,
                                                            shareContent.getShortUrl(),
                                                            shareContent.getTitle(),
                                                            shareContent.getAbs(),
                                                            null,
                                                            new UMShareListener() {
                                                                @Override
                                                                public void onStart(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onResult(SHARE_MEDIA share_media) {

                                                                }

                                                                @Override
                                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                }

                                                                @Override
                                                                public void onCancel(SHARE_MEDIA share_media) {

                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    Toast
                                                            .makeText(getApplicationContext(),
                                                                    "图片下载失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            });
                                    break;
                                // Codes 5, 6 and any other value match no case and are ignored.
                                default:
                                    break;
                            }
                        });
    }
}
