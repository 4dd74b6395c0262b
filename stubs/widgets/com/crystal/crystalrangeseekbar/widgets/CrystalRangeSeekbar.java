/*
 * Stand-in for the CrystalRangeSeekbar widget library, which no registry here serves: only the
 * members the app's RangeSeekBar calls or overrides. It draws a bar with two thumbs that a touch
 * moves over its min..max range.
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a grey bar over the range 0 to 100, with a blue band and two round thumbs over the
 * selected range, and sends each touch to the nearer thumb, clamped so the thumbs never cross.
 * This stub fixes the bar and thumb sizes, reads no range or colour attributes, and has no
 * listener to tell of a move.
 */
public class CrystalRangeSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected float getBarHeight() {
        return 4;
    }

    protected float getThumbWidth() {
        return 24;
    }

    protected float getThumbHeight() {
        return 24;
    }

    private float toX(float value) {
        float half = getThumbWidth() / 2;
        return half + (value - minValue) / (maxValue - minValue) * (getWidth() - 2 * half);
    }

    private float toValue(float x) {
        float half = getThumbWidth() / 2;
        float ratio = (x - half) / Math.max(1f, getWidth() - 2 * half);
        return minValue + Math.max(0f, Math.min(1f, ratio)) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.max(getBarHeight(), getThumbHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(toX(minValue), centerY - getBarHeight() / 2, toX(maxValue), centerY + getBarHeight() / 2, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawRect(toX(selectedMin), centerY - getBarHeight() / 2, toX(selectedMax), centerY + getBarHeight() / 2, paint);
        for (float value : new float[]{selectedMin, selectedMax}) {
            canvas.drawOval(toX(value) - getThumbWidth() / 2, centerY - getThumbHeight() / 2,
                    toX(value) + getThumbWidth() / 2, centerY + getThumbHeight() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        // the thumb nearer to the touch follows it, and the two never cross
        if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax)) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
        return true;
    }
}
