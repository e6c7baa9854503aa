/*
 * Turns a jump description into navigation to an in-app page or an external link. The JumpBean
 * overloads copy the title, type, value and three sub columns into a new IntentDataBean. Every
 * path ends in dispatch, which switches on the numeric type and hands off to PageJumper or
 * TaobaoUtil. The Activity entry points pass isActivity true and the Context one passes false.
 * Only types 1, 4 to 9 forward that flag; most later cases pass a fixed value. A null JumpBean
 * does nothing, and a type with no case falls to the default and does nothing.
 */
package com.drabenor.shoppingguide.util.intent.global;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drabenor.shoppingguide.util.intent.TaobaoUtil;
import com.drabenor.shoppingguide.util.intent.global.constants.JumpTypeConstants;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;

public class GlobalIntentUtil {

    /**
     * 全局判断跳转的方法
     */
    public static void startJump(Activity mActivity, JumpBean jumpBean, String eventRoute) {
        // A null bean skips the jump entirely.
        if (null != jumpBean) {
            IntentDataBean data = new IntentDataBean();
            String title = jumpBean.getJump_title();
            int jumpType = jumpBean.getJump_type();
            String jumpValue = jumpBean.getJump_value();
            String subColumn = jumpBean.getJump_sub_column();
            String subColumn1 = jumpBean.getJump_sub_column1();
            String subColumn2 = jumpBean.getJump_sub_column2();
            data.setTitle(title);
            data.setType(jumpType);
            data.setUrl(jumpValue);
            data.setSub_column(subColumn);
            data.setSub_column1(subColumn1);
            data.setSub_column2(subColumn2);
            data.setEventRoute(eventRoute);
            // Goes through the IntentDataBean overload, which dispatches with isActivity true and
            // no shared element view.
            GlobalIntentUtil.startJump(data, mActivity);
        }
    }


    /**
     * 全局判断跳转的方法（不以 Activity 方式分发）
     */
    public static void startJump(Context context, JumpBean jumpBean, String eventRoute) {
        if (null != jumpBean) {
            IntentDataBean data = new IntentDataBean();
            String title = jumpBean.getJump_title();
            int jumpType = jumpBean.getJump_type();
            String jumpValue = jumpBean.getJump_value();
            String subColumn = jumpBean.getJump_sub_column();
            String subColumn1 = jumpBean.getJump_sub_column1();
            String subColumn2 = jumpBean.getJump_sub_column2();
            data.setTitle(title);
            data.setType(jumpType);
            data.setUrl(jumpValue);
            data.setSub_column(subColumn);
            data.setSub_column1(subColumn1);
            data.setSub_column2(subColumn2);
            data.setEventRoute(eventRoute);
            // Dispatches with isActivity false, so a non-Activity context can be used. Types 20
            // and 27 still cast the context, so for those it must be a FragmentActivity or an
            // Activity.
            dispatch(false, data, context, null);
        }
    }


    /**
     * 全局判断跳转的方法
     */
    public static void startJump(JumpBean jumpBean, String eventRoute, Activity mActivity) {
        if (null != jumpBean) {
            IntentDataBean data = new IntentDataBean();
            String title = jumpBean.getJump_title();
            int jumpType = jumpBean.getJump_type();
            String jumpValue = jumpBean.getJump_value();
            String subColumn = jumpBean.getJump_sub_column();
            String subColumn1 = jumpBean.getJump_sub_column1();
            String subColumn2 = jumpBean.getJump_sub_column2();
            data.setTitle(title);
            data.setType(jumpType);
            data.setUrl(jumpValue);
            data.setSub_column(subColumn);
            data.setSub_column1(subColumn1);
            data.setSub_column2(subColumn2);
            GlobalIntentUtil.startJump(data, mActivity);
        }
    }

    /**
     * 全局判断跳转的方法
     */
    public static void startJump(JumpBean jumpBean, String eventRoute, String title, Activity mActivity) {
        if (null != jumpBean) {
            IntentDataBean data = new IntentDataBean();
            data.setTitle(jumpBean.getJump_title());
            // The raw jump value is also kept as noRidUrl besides the url.
            data.setNoRidUrl(jumpBean.getJump_value());
            int jumpType = jumpBean.getJump_type();
            String jumpValue = jumpBean.getJump_value();
            String subColumn = jumpBean.getJump_sub_column();
            String subColumn1 = jumpBean.getJump_sub_column1();
            String subColumn2 = jumpBean.getJump_sub_column2();
            data.setType(jumpType);
            data.setUrl(jumpValue);
            // This replaces the title set from the bean above, so the title argument is the one
            // that wins.
            data.setTitle(title);
            data.setSub_column(subColumn);
            data.setSub_column1(subColumn1);
            data.setSub_column2(subColumn2);
            GlobalIntentUtil.startJump(data, mActivity);
        }
    }

    /**
     * 全局判断跳转的方法
     */
    public static void startJump(IntentDataBean intentData, Activity mActivity) {
        startJump(intentData, mActivity, null);
    }

    /**
     * 全局判断跳转的方法
     */
    public static void startJump(IntentDataBean intentData, Activity mActivity, View elementView) {
        // Treats the caller as an Activity. Only types 20 and 27 use elementView.
        dispatch(true, intentData, mActivity, elementView);
    }

    /**
     * 跳转路由分发
     */
    public static void dispatch(boolean isActivity, IntentDataBean intentData, Context mContext, View elementView) {
        int intentType = intentData.getType();
        String jumpValue = intentData.getUrl();
        String title = intentData.getTitle();
        LogUtil.log("GlobalIntentUtil---go--intentType-->" + intentType);

        switch (intentType) {
            case JumpTypeConstants.jumpTypeOne:
                // Types 1, 4 to 9 forward the caller's isActivity.
                PageJumper.toTypeOnePage(mContext, isActivity, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeFour:
                PageJumper.toTypeFourPage(mContext, isActivity, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeFive:
                PageJumper.toTypeFivePage(mContext, isActivity, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeSix:
                LogUtil.log("GlobalIntentUtil---go--intentType-->" + intentType);
                PageJumper.toTypeSixPage(mContext, isActivity, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeSeven:
                PageJumper.toTypeSevenPage(mContext, isActivity, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeEight:
                // Type 8 passes true as the extra flag. Type 100 opens the same page with false.
                PageJumper.toTypeEightPage(mContext, isActivity, null, true, intentData);
                break;
            case 9:
                PageJumper.toTypeNinePage(mContext, isActivity, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeTen:
                // Opens the url through TaobaoUtil with the title, rather than through PageJumper.
                TaobaoUtil.openLink(mContext, jumpValue, title, 30000);
                break;
            // Types 11 and 15 open the same page.
            case JumpTypeConstants.jumpTypeEleven:
            case JumpTypeConstants.jumpTypeFifteen:
                PageJumper.toTypeElevenPage(mContext, true, null, intentData);
                break;
            case 12:
                LogUtil.log("GlobalIntentUtil---go--intentType-->" + intentType);
                PageJumper.toTypeTwelvePage(mContext, true, null, intentData);
                break;
            case 13:
                LogUtil.log("GlobalIntentUtil---go--intentType-->" + intentType);
                // Type 13 reuses the type six page, but always with isActivity false.
                PageJumper.toTypeSixPage(mContext, false, null, intentData);
                break;
            case 14:
                LogUtil.log("GlobalIntentUtil---go--intentType-->" + intentType);
                PageJumper.toTypeFourteenPage(mContext, true, null, intentData);
                break;
            // Types 16 and 21 share one page.
            case 16:
            case 21:
                LogUtil.log("GlobalIntentUtil---go--intentType-->" + intentType);
                PageJumper.toTypeSixteenPage(mContext, true, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeSeventeen:
                PageJumper.toTypeSeventeenPage(mContext, true, null, intentData);
                break;
            case 18:
                PageJumper.toTypeEighteenPage(mContext, true, null, intentData);
                break;
            case JumpTypeConstants.jumpTypeNineteen:
                // Type 19 reuses the type five page with isActivity fixed to true.
                PageJumper.toTypeFivePage(mContext, true, null, intentData);
                break;
            case 20:
                // The cast needs a FragmentActivity. The element view is passed on.
                PageJumper.toTypeTwentyPage((FragmentActivity) mContext, intentData, elementView);
                break;
            case 22:
                PageJumper.toTypeTwentyTwoPage(mContext, true, null, intentData);
                break;
            case 23:
                PageJumper.toTypeTwentyThreePage(mContext, true, null, intentData.getUrl());
                break;
            case 24:
                TaobaoUtil.openPage(mContext);
                break;
            case 26:
                // sub_column must hold a decimal integer. For example, "3" gives 3, while null or
                // non-numeric text makes Integer.parseInt throw NumberFormatException.
                PageJumper.toTypeTwentySixPage(mContext, intentData, Integer.parseInt(intentData.getSub_column()));
                break;
            case 27:
                // The cast needs an Activity. The element view is passed on.
                PageJumper.toTypeTwentySevenPage((Activity) mContext, intentData, elementView);
                break;
            case 28:
                PageJumper.toTypeTwentyEightPage(mContext);
                break;
            case 29:
                PageJumper.toTypeTwentyNinePage(mContext);
                break;
            case 99:
                PageJumper.toTypeNinetyNinePage(mContext, true, null, intentData);
                break;
            case 100:
                PageJumper.toTypeEightPage(mContext, true, null, false, intentData);
                break;
            // Types with no case, such as 2, 3 or 25, do nothing.
            default:
                break;
        }
    }
}
