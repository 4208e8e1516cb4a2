package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinner of pull-to-refresh and loading rows: hidden in state 0, a still arc in state 1 while
 * the list is pulled, and a turning arc in state 2 while loading. In static mode the arc stays still.
 */
public class PullSpinner extends View {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_SPINNING = 2;
    private static final float SWEEP_DEGREES = 270f;
    private static final float DEGREES_PER_FRAME = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int state;
    private boolean staticMode;
    private float angle;

    public PullSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setStaticMode(boolean staticMode) {
        this.staticMode = staticMode;
        invalidate();
    }

    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a size from the layout the spinner takes 32dp square.
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_HIDDEN) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(bounds, angle, SWEEP_DEGREES, false, paint);
        if (state == STATE_SPINNING && !staticMode && isShown()) {
            angle = (angle + DEGREES_PER_FRAME) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
