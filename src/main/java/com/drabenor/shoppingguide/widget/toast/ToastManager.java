/*
 * Keeps one Toast and its TextView for the whole process. init(Context) must run before any show
 * or cancel call, and each show changes the text on that same toast instead of making a new one.
 */
package com.drabenor.shoppingguide.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app565071.R;

public class ToastManager {

    private TextView textView;
    private Toast toast;

    /* ----------单例---------- */
    private ToastManager() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and once.
     */
    private static class InstanceHolder {
        private static final ToastManager INSTANCE = new ToastManager();
    }

    public static ToastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /* ----------实现方法---------- */
    public void init(Context context) {
        final View viewToast = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        textView = (TextView) viewToast.findViewById(R.id.tv_toast_custom);

        toast = new Toast(context);
        toast.setView(viewToast);
    }

    public void showText(CharSequence text, int duration) {
        // Null or empty text is ignored, leaving any shown toast as it is.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            toast.setDuration(duration);
            toast.show();
        }
    }

    public void showRes(int strResId, int duration) {
        textView.setText(strResId);
        toast.setDuration(duration);
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }

}
