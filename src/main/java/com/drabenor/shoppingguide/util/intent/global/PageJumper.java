/*
 * Routes jumps to pages. Each public toType method hands its IntentDataBean to open, openWeb or
 * openTab, and every path ends in start. open reads the bean's url as a page name from
 * JumpTypeConstants and falls back to loading it as a web address. openTab and the type 6 jump
 * bring back a running IndexActivity and clear the pages above it. The class keeps no state, so
 * calls can come in any order.
 */
package com.drabenor.shoppingguide.util.intent.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.page.brand.BrandActivity;
import com.drabenor.shoppingguide.page.favorite.CollectGoodsListActivity;
import com.drabenor.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.index.shogakuin.NewCourseActivity;
import com.drabenor.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.drabenor.shoppingguide.page.personal.login.LoginActivity;
import com.drabenor.shoppingguide.page.personal.msg.MessageActivity;
import com.drabenor.shoppingguide.page.point.PointStoreNewActivity;
import com.drabenor.shoppingguide.page.rank.SnapUpActivity;
import com.drabenor.shoppingguide.page.search.SearchActivity;
import com.drabenor.shoppingguide.page.user0719.page.personal.UserFeedbackActivity;
import com.drabenor.shoppingguide.page.web.WebViewNativeActivity;
import com.drabenor.shoppingguide.util.intent.global.constants.JumpTypeConstants;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens the page a jump names. Type 1 and the other address types open the address as a web
 * page; type 4 names a page of the app (JumpTypeConstants); type 5 a goods item by id; types 6
 * and 13 a home column or the pick page, through the start page. isActivity false starts the
 * page as a new task.
 */
public class PageJumper {

    /** The customer service page of the app's web host. */
    private static final String CUSTOMER_SERVICE_PAGE = "http://mapi.guide.example/page/customer-service";

    private static void start(Context context, boolean isActivity, Intent intent) {
        // Besides the case where the caller passes false, a new task is also added when the
        // context is not an activity even though the caller says it is, because starting an
        // activity from such a context requires the flag.
        if (!isActivity || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The address is not checked here; WebViewNativeActivity itself loads only http addresses.
     */
    private static void openWeb(Context context, boolean isActivity, String url, String title) {
        start(context, isActivity, new Intent(context, WebViewNativeActivity.class)
                .putExtra(WebViewNativeActivity.INTENT_TITLE, title)
                .putExtra(WebViewNativeActivity.INTENT_ADDRESS, url));
    }

    private static void openTab(Context context, boolean isActivity, String tab) {
        // CLEAR_TOP with SINGLE_TOP brings back a running IndexActivity, closes the pages above it
        // and hands it the new tab, instead of stacking a second copy.
        start(context, isActivity, new Intent(context, IndexActivity.class)
                .putExtra(IndexActivity.INTENT_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * The jump's value as a page name of the app, else as an address.
     */
    private static void open(Context context, boolean isActivity, IntentDataBean data) {
        // A null url becomes "", because a switch on a null String throws NullPointerException.
        String value = data.getUrl() == null ? "" : data.getUrl();
        String title = data.getTitle();
        switch (value) {
            // Page names must match the JumpTypeConstants strings exactly. The brand and
            // half-price pages get the title under "intent_title".
            case JumpTypeConstants.brandColumnPage:
                start(context, isActivity, new Intent(context, BrandActivity.class).putExtra("intent_title", title));
                break;
            case JumpTypeConstants.halfPricePage:
                start(context, isActivity, new Intent(context, HalfFareNewActivity.class).putExtra("intent_title", title));
                break;
            // The snap-up page gets the title and the jump's sub column.
            case JumpTypeConstants.snapUpListPage:
                start(context, isActivity, SnapUpActivity.newIntent(context, title, data.getSub_column()));
                break;
            case JumpTypeConstants.homePage:
                openTab(context, isActivity, IndexActivity.TAB_HOME);
                break;
            case JumpTypeConstants.ownPage:
                openTab(context, isActivity, IndexActivity.TAB_CENTER);
                break;
            case JumpTypeConstants.ownPageAlt:
                openTab(context, isActivity, IndexActivity.TAB_MINE);
                break;
            // The customer service page opens at a fixed web address, not the jump's own url.
            case JumpTypeConstants.customerServicePage:
                openWeb(context, isActivity, CUSTOMER_SERVICE_PAGE, title);
                break;
            case JumpTypeConstants.collectionPage:
                start(context, isActivity, new Intent(context, CollectGoodsListActivity.class));
                break;
            case JumpTypeConstants.browsingPage:
                start(context, isActivity, new Intent(context, BrowseGoodsActivity.class));
                break;
            case JumpTypeConstants.thingsPage:
                openTab(context, isActivity, IndexActivity.TAB_THINGS);
                break;
            case JumpTypeConstants.ninePage:
                // The nine-tab bean is built new. It copies the type and carries the sub column as
                // its url, so the start page finds the sub column where the original url would be.
                IntentDataBean nine = new IntentDataBean();
                nine.setType(data.getType());
                nine.setUrl(data.getSub_column());
                start(context, isActivity, new Intent(context, IndexActivity.class)
                        .putExtra(IndexActivity.INTENT_TAB, IndexActivity.TAB_NINE)
                        .putExtra(IndexActivity.INTENT_FROM_TYPE, String.valueOf(data.getType()))
                        .putExtra(IndexActivity.INTENT_BEAN, nine)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case JumpTypeConstants.messageListPage:
                start(context, isActivity, new Intent(context, MessageActivity.class));
                break;
            case JumpTypeConstants.registerPage:
                start(context, isActivity, LoginActivity.createIntent(context));
                break;
            case JumpTypeConstants.searchPage:
                start(context, isActivity, new Intent(context, SearchActivity.class));
                break;
            case JumpTypeConstants.integralDetailPage:
                start(context, isActivity, PointStoreNewActivity.newIntent(context));
                break;
            case JumpTypeConstants.shogPage:
                start(context, isActivity, NewCourseActivity.newIntent(context));
                break;
            case JumpTypeConstants.syntheticFeedbackPage:
                // Feedback opens with type 0 and no goods id.
                start(context, isActivity, UserFeedbackActivity.newIntent(context, 0, null));
                break;
            default:
                // A value that names no page opens as a web page only when it starts with "http";
                // any other value is dropped with no message.
                if (value.startsWith("http")) {
                    openWeb(context, isActivity, value, title);
                }
                break;
        }
    }

    public static void toTypeOnePage(Context context, boolean isActivity, View view, IntentDataBean data) {
        // Type 1 skips the page-name lookup and loads the url directly as a web page.
        openWeb(context, isActivity, data.getUrl(), data.getTitle());
    }

    public static void toTypeFourPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeFivePage(Context context, boolean isActivity, View view, IntentDataBean data) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        // For type 5 the url field carries the goods id, which is passed on together with the
        // event route.
        bean.setId(data.getUrl());
        bean.setEventRoute(data.getEventRoute());
        GoodsNavigator.toGoodsDetail(context, bean);
    }

    public static void toTypeSixPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        // Unlike openTab, this sets no tab extra. The start page gets the whole bean and the jump
        // type as a string.
        start(context, isActivity, new Intent(context, IndexActivity.class)
                .putExtra(IndexActivity.INTENT_FROM_TYPE, String.valueOf(data.getType()))
                .putExtra(IndexActivity.INTENT_BEAN, data)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void toTypeSevenPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        // Like type 4, type 7 goes through the page-name lookup of open, as do types 8, 9, 11, 12,
        // 14, 16, 17, 18, 22 and 99.
        open(context, isActivity, data);
    }

    public static void toTypeEightPage(Context context, boolean isActivity, View view, boolean newPage, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeNinePage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeElevenPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeTwelvePage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeFourteenPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeSixteenPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeSeventeenPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeEighteenPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeTwentyPage(FragmentActivity activity, IntentDataBean data, View view) {
        // A FragmentActivity is always an activity, so no new-task flag is added.
        open(activity, true, data);
    }

    public static void toTypeTwentyTwoPage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }

    public static void toTypeTwentyThreePage(Context context, boolean isActivity, View view, String url) {
        // Type 23 gets a bare address and no title, so the web page opens with an empty title.
        openWeb(context, isActivity, url, "");
    }

    public static void toTypeTwentySixPage(Context context, IntentDataBean data, int subColumn) {
        // Treated as started from an activity; start still adds the new-task flag when the context
        // is not one.
        open(context, true, data);
    }

    public static void toTypeTwentySevenPage(Activity activity, IntentDataBean data, View view) {
        open(activity, true, data);
    }

    public static void toTypeTwentyEightPage(Context context) {
        // Types 28 and 29 both return to the home tab.
        openTab(context, true, IndexActivity.TAB_HOME);
    }

    public static void toTypeTwentyNinePage(Context context) {
        openTab(context, true, IndexActivity.TAB_HOME);
    }

    public static void toTypeNinetyNinePage(Context context, boolean isActivity, View view, IntentDataBean data) {
        open(context, isActivity, data);
    }
}
