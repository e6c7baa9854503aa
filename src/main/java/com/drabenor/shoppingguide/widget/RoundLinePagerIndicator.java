/*
 * Draws one rounded bar along the bottom of the view and moves it as the navigator reports
 * scrolling. The navigator first supplies each title's horizontal bounds through
 * onPositionDataProvide. onPageScrolled then blends the bar's left and right edges between the
 * current title and the next, and requests a redraw; onDraw paints the rectangle it left. Until
 * position data arrives, scroll callbacks do nothing.
 */
package com.drabenor.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dataoke.shoppingguide.app565071.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Rounded line under the selected title; while the pager scrolls its ends move to the next
 * title, the start and the end each along its own interpolator. Mode 1 spans the whole title,
 * mode 0 the middle third of it.
 */
public class RoundLinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<PositionData> positions;
    /**
     * Any mode other than 1 uses the middle third of the title.
     */
    private int mode;
    private float lineHeight;
    private float roundRadius;
    /**
     * Separate curves let the two ends arrive at different times, which stretches the bar
     * mid-swipe; both start as linear.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public RoundLinePagerIndicator(Context context) {
        super(context);
        paint.setColor(getResources().getColor(R.color.color_theme));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    /**
     * Example: a title spanning 30 to 120 px gives a bar from 60 to 90 in mode 0.
     */
    private float left(PositionData p) {
        return mode == 1 ? p.mLeft : p.mLeft + (p.mRight - p.mLeft) / 3f;
    }

    private float right(PositionData p) {
        return mode == 1 ? p.mRight : p.mRight - (p.mRight - p.mLeft) / 3f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page next equals current and
        // the bar stays still.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Example: a left edge moving from 60 to 180 with offset 0.5 on a linear curve gives 120.
        float start = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
        float end = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
        // The bar sits flush with the bottom of the view and is lineHeight pixels tall.
        line.set(start, getHeight() - lineHeight, end, getHeight());
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A selection jumps straight to that title with zero offset.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
