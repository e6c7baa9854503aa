/*
 * Builds a styled toast from the arrival layout with the given text and duration, pinned to the
 * top below the status bar; the caller must call show() on it.
 */
package com.drabenor.shoppingguide.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * 新帖子通知
     *
     * @param context  上线文
     * @param text     文案
     * @param duration 持续时长
     * @return 带样式的Toast
     */
    public static Toast makeArrivalToast(Context context, CharSequence text, int duration) {
        // A new Toast per call, so toasts made here share no state.
        final Toast newToast = new Toast(context);
        View child = ((LayoutInflater)
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.layout_toast_news_arrival, null);
        TextView tv = (TextView) child.findViewById(R.id.tv_toast_arrival);
        tv.setText(text);
        newToast.setView(child);
        newToast.setDuration(duration);
        // The y offset is the status-bar height plus StatusBarUtil.dpToPx(75D), measured down from
        // the top edge.
        newToast.setGravity(Gravity.TOP, 0, StatusBarUtil.getStatusBarHeight()+StatusBarUtil.dpToPx(75D));
        return newToast;
    }
}
