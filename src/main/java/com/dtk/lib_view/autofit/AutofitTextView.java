/*
 * Starting from the size set at construction, each layout steps the paint's size down 1px at a
 * time until the single line fits the width inside the padding, never below 8px. For example, a
 * 40px start with text too wide for 200px shrinks one pixel per pass until it fits. A width of 0
 * or less skips the loop, and setTextSize runs only when the size changed.
 */
package com.dtk.lib_view.autofit;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * One-line text that shrinks its size until it fits its width.
 */
public class AutofitTextView extends AppCompatTextView {

    private float maxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = maxTextSize;
        getPaint().setTextSize(size);
        while (width > 0 && size > 8 && getPaint().measureText(getText().toString()) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
