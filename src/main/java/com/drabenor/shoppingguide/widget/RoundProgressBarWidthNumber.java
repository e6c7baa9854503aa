/*
 * Replaces ProgressBar's drawing with a track circle, a clockwise arc from the top for the
 * progress, and the whole percent in the middle. It is 60 dp across by default, with a 4 dp
 * stroke.
 */
package com.drabenor.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.util.display.StatusBarUtil;

/**
 * 圆形进度条，中间显示百分比
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final int barWidth = StatusBarUtil.dpToPx(4);
    private final int diameter = StatusBarUtil.dpToPx(60);

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        // With a max of 100 the progress is itself the percent; onDraw divides by getMax, so
        // another max still draws correctly.
        setMax(100);
        paint.setTextSize(StatusBarUtil.dp2px(14));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 60 dp unless the parent requires an exact size or allows less.
        setMeasuredDimension(resolveSize(diameter, widthMeasureSpec), resolveSize(diameter, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the 4 dp line is not cut off at the view's
        // edges.
        float half = barWidth / 2f;
        arcRect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);
        paint.setColor(getResources().getColor(R.color.color_progress_track));
        canvas.drawOval(arcRect, paint);
        paint.setColor(getResources().getColor(R.color.color_progress_bar));
        // Example: progress 25 of 100 sweeps 90 degrees, from -90 (the top) to 0.
        canvas.drawArc(arcRect, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_progress_text));
        // Subtracting half of descent plus ascent centres the text vertically on the middle of the
        // view.
        canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
