package com.opera.android.custom_views;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A rounded horizontal bar that fills from start to end once it is on screen; the animator
 * listener hears when it is full.
 */
public class ProgressBar extends View {
    private static final long FILL_DURATION_MS = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private int backgroundColor = Color.LTGRAY;
    private int progressColor = Color.DKGRAY;
    private int borderColor;
    private float progress;
    @Nullable
    private AnimatorListenerAdapter animatorListener;
    @Nullable
    private ValueAnimator animator;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** The colours of the empty bar, the filled part and the outline (0 for none). */
    public void setColors(int backgroundColor, int progressColor, int borderColor) {
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        this.borderColor = borderColor;
        invalidate();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAnimatorListenerAdapter(@Nullable AnimatorListenerAdapter listener) {
        this.animatorListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator fill = ValueAnimator.ofFloat(0f, 1f);
        fill.setDuration(FILL_DURATION_MS);
        fill.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        if (animatorListener != null) {
            fill.addListener(animatorListener);
        }
        animator = fill;
        fill.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float filled = getWidth() * progress;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            rect.set(getWidth() - filled, 0, getWidth(), getHeight());
        } else {
            rect.set(0, 0, filled, getHeight());
        }
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
