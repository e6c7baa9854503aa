/*
 * Converts order status between the display labels and the status codes used as data. toStatusCode
 * and toStatusText are independent static lookups over the same five codes.
 */
package com.drabenor.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusUtil {

    /**
     * 从数据状态名-->状态码
     *
     * @param status 状态信息
     * @return 状态码
     */
    public static String toStatusCode(String status) {
        String statusCode = "";
        // The emptiness check runs before the switch because switching on a null String throws.
        // Empty input and any label outside the five cases both return the initial value.
        if (TextUtils.isEmpty(status)) {
            statusCode = "";
        } else {
            // A String switch compares with equals, so labels must match exactly, with no
            // surrounding spaces.
            switch (status) {
                case "全部状态":
                    statusCode = "ALL";
                    break;
                case "已结算":
                    statusCode = "HAS_ACCOUNT";
                    break;
                case "已失效":
                    statusCode = "HAS_LOSE_EFFICACY";
                    break;
                case "已到账":
                    statusCode = "HAS_ARRIVE";
                    break;
                case "已付款":
                    statusCode = "HAS_PAID";
                    break;
            }
        }
        return statusCode;
    }

    /**
     * 从状态码-->数据状态名
     *
     * @param statusCode 状态码
     * @return 状态信息
     */
    public static String toStatusText(String statusCode, boolean isUseDash) {
        String status = "";
        // Only the HAS_LOSE_EFFICACY code depends on isUseDash, giving "--" when it is true.
        // Unknown codes keep the initial value.
        if (TextUtils.isEmpty(statusCode)) {
            status = "";
        } else {
            switch (statusCode) {
                case "ALL":
                    status = "";
                    break;
                case "HAS_ACCOUNT":
                    status = "";
                    break;
                case "HAS_LOSE_EFFICACY":
                    status = isUseDash ? "--" : "";
                    break;
                case "HAS_PAID":
                    status = "";
                    break;
                case "HAS_ARRIVE":
                    status = "";
                    break;
            }
        }
        return status;
    }
}
