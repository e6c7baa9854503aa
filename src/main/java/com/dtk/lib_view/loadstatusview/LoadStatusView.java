/*
 * A FrameLayout with a centred progress bar and a centred message, switched by showLoading,
 * showEmpty and showError through show(). showContent and its aliases showSuccess and hide only
 * set the whole view to GONE. The message doubles as the retry button, but only while it shows the
 * error text.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

/**
 * Covers a page while it loads, when it is empty or when loading failed (tap to retry); gone when
 * the content shows.
 */
public class LoadStatusView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView message;
    private OnClickListener retryListener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_page_bg);
        // Being clickable, the cover takes the taps, so they do not reach the content beneath it.
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setTextColor(getResources().getColor(R.color.color_goods_name));
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message.setOnClickListener(v -> {
            // Retry works only while the error text is shown; a tap on the empty text does
            // nothing.
            if (retryListener != null && message.getText().equals(getResources().getText(R.string.load_status_error))) {
                // The view switches to loading before the listener runs, so the new request starts
                // from the loading state.
                showLoading();
                retryListener.onClick(v);
            }
        });
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        // The 0 is never used as a text resource, because show() sets text only when loading is
        // false.
        show(true, 0);
    }

    public void showEmpty() {
        show(false, R.string.load_status_empty);
    }

    public void showError() {
        show(false, R.string.load_status_error);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showSuccess() {
        showContent();
    }

    public void hide() {
        showContent();
    }

    public void showLoadFailed() {
        showError();
    }

    private void show(boolean loading, int textRes) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(loading ? GONE : VISIBLE);
        // While loading, the message is hidden and keeps its previous text, which the retry check
        // compares later.
        if (!loading) {
            message.setText(textRes);
        }
    }
}
