/*
 * Static shortcuts that hand text or string resource ids, with a short, long or given duration, to
 * the single ToastManager, which must have had init called first.
 */
package com.drabenor.shoppingguide.widget.toast;

import android.widget.Toast;

/**
 * Description: Toast统一管理辅助类
 */
public class ToastHelper {

    private ToastHelper() {
        /* 辅助工具，屏蔽构造方法 */
    }

    /**
     * A null or empty msg shows nothing, as ToastManager.showText skips it; the resource variants
     * have no such check.
     */
    public static void showShort(String msg) {
        ToastManager.getInstance().showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        ToastManager.getInstance().showText(msg, Toast.LENGTH_LONG);
    }

    public static void showText(String msg, int duration) {
        ToastManager.getInstance().showText(msg, duration);
    }

    public static void showShortRes(int strResId) {
        ToastManager.getInstance().showRes(strResId, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(int strResId) {
        ToastManager.getInstance().showRes(strResId, Toast.LENGTH_LONG);
    }

    public static void showRes(int strResId, int duration) {
        ToastManager.getInstance().showRes(strResId, duration);
    }

    public static void cancel() {
        ToastManager.getInstance().cancel();
    }
}
