package com.drabenor.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.widget.RoundProgressBarWidthNumber;

/**
 * 自定义圆形进度样式的对话框
 */
public class RoundProgressDialog extends Dialog {

    public RoundProgressDialog(Context context) {
        super(context);
    }

    public RoundProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Static, so each create call replaces it and setExitOnDoubleBack and the view lookups act on
     * the newest dialog; dismissing that dialog clears it.
     */
    private static RoundProgressDialog instance = null;
    private TextView messageView = null;
    private RoundProgressBarWidthNumber progressBar = null;

    public static RoundProgressDialog create(Context context) {
        instance = new RoundProgressDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        instance.findProgressBar();
        instance.findMessageView();
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    private long lastBackPressTime;
    /**
     * 设置连续点击两次返回按钮，退出应用
     *
     * @param activity      Activity
     */
    public void setExitOnDoubleBack(final Activity activity){
        instance.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN && instance.isShowing()) {
                    // A second back press (key down) within 2000 ms of the last one finishes the
                    // activity; otherwise the time is stored and the press is passed on.
                    if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                        activity.finish();
                        return true;
                    } else {
                        lastBackPressTime = System.currentTimeMillis();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The views are looked up again whenever the window's focus changes.
        if (instance == null) {
            return;
        }
        findProgressBar();
        findMessageView();
    }

    @Override
    public void cancel() {
        // Dismiss comes first so failures are caught by the override below before the normal
        // cancel runs.
        dismiss();
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Exceptions thrown by dismiss are dropped, so calling it when the dialog cannot be
        // dismissed has no effect.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 找到代表进度的View
     */
    private void findProgressBar() {
        progressBar = (RoundProgressBarWidthNumber) instance.findViewById(R.id.progress_dialog_progress);
    }

    /**
     * 显示进度条并设置进度
     */
    public void setProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    /**
     * 找到代表显示消息的View
     */
    private void findMessageView() {
        messageView = (TextView) instance.findViewById(R.id.progress_dialog_message);
    }

    /**
     * 设置显示消息
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
