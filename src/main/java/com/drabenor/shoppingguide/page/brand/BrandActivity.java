/*
 * Hosts the brand screen. onCreate looks up the pager and the floating-button views and grows the
 * header by the status-bar height. initView then reads the intent title, adds the custom tab strip
 * and asks BrandActivityPresenter to load data. As BrandView, the activity hands the presenter its
 * tab layout, pager, title and header image. It switches LoadStatusView between loading, content,
 * error and empty, and a retry on that view loads again through the presenter. The floating-button
 * views live in static fields with static getters and are cleared in onDestroy. The share button
 * fetches share content and opens a dialog whose choice picks a sharing channel.
 */
package com.drabenor.shoppingguide.page.brand;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.base.BaseFgActivity;
import com.drabenor.shoppingguide.share.ShareHelper;
import com.drabenor.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.drabenor.shoppingguide.page.brand.presenter.BrandPresenter;
import com.drabenor.shoppingguide.util.common.ActivityStatUtil;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;
import com.drabenor.shoppingguide.util.stat.helper.AnalyticsHelper;
import com.drabenor.shoppingguide.widget.HackyViewPager;
import com.drabenor.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.TitleBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @Description 品牌列表
 */
public class BrandActivity extends BaseFgActivity implements BrandView {

    /**
     * Filled from the inflated layout by the view binder and set back to null by its unbind, which
     * is why the state methods below null-check loadStatusView.
     */
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * Found inside the tab strip that initView inflates, so getTabLayout returns null before
     * initView has run.
     */
    private CustomTabLayout tabLayout;
    /**
     * Looked up directly in onCreate rather than bound, and public so other code can reach the
     * pager.
     */
    public HackyViewPager viewPager;

    /**
     * Static, so code without a reference to this activity can reach these views through the
     * static getters. Each onCreate overwrites them and onDestroy sets them to null.
     */
    private static TextView textFloatBtnNumCurrent;
    private static TextView textFloatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    /**
     * Replaced in initView by the "intent_title" extra, which is null when the caller supplies
     * none.
     */
    private String title = "Title";

    /**
     * Assigned in initPresenter. The first load and every retry go through it.
     */
    private BrandPresenter presenter;

    @OnClick(R.id.image_share)
    void share() {
        // ShareHelper is given this page's fixed type, channel, code and "BrandColumn" label. Its
        // callback receives the share content and opens the dialog with it.
        ShareHelper.getInstance().share(getApplicationContext(), ShareHelper.TYPE, ShareHelper.CHANNEL, "4", "BrandColumn", shareContent -> showShareDialog(shareContent));
    }

    /**
     * These getters return the views captured by the latest onCreate, or null before any onCreate
     * and after onDestroy.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getTextFloatBtnNumCurrent() {
        return textFloatBtnNumCurrent;
    }

    public static TextView getTextFloatBtnNumTotal() {
        return textFloatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }


    @Override
    public void initPresenter() {
        // Must run before initView, which calls presenter.loadData().
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public void exit() {
        // Called by the back button through onClick, and open to the presenter through BrandView.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById lookups below run after super.onCreate, so they see the content view
        // the base class has set up by then.
        super.onCreate(savedInstanceState);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        textFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        textFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        TitleBarUtil.fitTitleBar(this, llTitleBar, true);
        // From Lollipop on, the header base and its image each grow by the status-bar height. For
        // example, a 200px header with a 60px status bar becomes 260px. The casts require both
        // parents to be RelativeLayouts, and the additions assume fixed heights rather than
        // match_parent or wrap_content. setLayoutParams is called again so the view lays out with
        // the new height.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            int top = StatusBarUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams paramsTopBase = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            paramsTopBase.height += top;
            linear_brand_top_base.setLayoutParams(paramsTopBase);
            RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            paramsTop.height = top + paramsTop.height;
            img_top_bar.setLayoutParams(paramsTop);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        // The activity itself receives this click in onClick, which routes it to exit().
        linear_left_back.setOnClickListener(this);
        //错误重新加载
        setRetryListener();
        // The strip is inflated with attachToRoot false and then added to the tab container
        // explicitly. The CustomTabLayout is found inside it afterwards, so the findViewById must
        // follow the addView.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_brand, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // Starts the first load. The presenter then fills the tab layout, pager, title and header
        // through the BrandView getters.
        presenter.loadData();
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // App 统计
        AnalyticsHelper.recordPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static fields stops them from keeping this destroyed activity's views
        // reachable.
        textFloatBtnNumCurrent = null;
        textFloatBtnNumTotal = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here. Other ids fall through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                this.exit();
                break;
        }
    }

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    @Override
    public void showLoading(String msg) {
        // The msg argument is not used; only the status view's loading state is shown.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (loadStatusView != null) {
            // The throwable is not displayed. The error state offers the retry set up in
            // setRetryListener.
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        //错误重新加载
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each retry repeats the same no-argument load that initView starts.
                    presenter.loadData();
                }
            });
        }
    }

    /**
     * 分享dialog
     */
    private void showShareDialog(final ShareContentBean shareContent) {
        // The dialog is shown first and its listener attached right after. The listener receives a
        // type code that selects a channel.
        CommonShareDialogFragment shareDlg = CommonShareDialogFragment.newInstance();
        shareDlg.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        shareDlg.setShareListener(type -> {
            // Codes other than 1, 2, 3, 4 and 7 fall through with no action.
            switch (type) {
                case 1:
                    // The image at getImg() is loaded as a Bitmap, and the share starts only once
                    // it is ready. A failed load shows a toast instead of sharing.
                    Glide.with(BrandActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Shares the short URL with the title, abstract and loaded bitmap as a
                            // web link to SHARE_MEDIA.QQ. The outcome callbacks take no action.
                            ShareManager.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.QQ, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 2:
                    // Same flow as case 1, but the web link goes to SHARE_MEDIA.WEIXIN.
                    Glide.with(BrandActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ShareManager.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.WEIXIN, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 3:
                    Glide.with(BrandActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The loaded bitmap is not passed on here. shareTextAndImage gets the
                            // title joined directly to the short URL, with no separator, plus the
                            // image URL string. It runs only if the image load succeeded.
                            ShareManager.getInstance().shareTextAndImage(BrandActivity.this, shareContent.getTitle() + shareContent.getShortUrl(), shareContent.getImg());
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 4:
                    // Copies only the short URL to the clipboard and loads no image.
                    ActivityStatUtil.copyToClipboard(shareContent.getShortUrl());
                    ToastHelper.showShort("");
                    break;
                case 7:
                    // Same flow as case 1, but the web link goes to SHARE_MEDIA.WEIXIN_CIRCLE.
                    Glide.with(BrandActivity.this).load(shareContent.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ShareManager.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                            Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        });
    }
}
