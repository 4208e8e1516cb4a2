package com.opera.android.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Plays a short burst over a reaction button: dots fly out from the centre and fade while the
 * effect runs.
 */
public class ExplodeWidget extends View {
    private static final int DOTS = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private ValueAnimator animator;
    private float progress = -1f;

    public ExplodeWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffff5a5f);
    }

    /** Plays the burst once over durationMs, restarting it if it is already running. */
    public void start(long durationMs) {
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(durationMs);
        anim.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            if (progress >= 1f) {
                progress = -1f;
            }
            invalidate();
        });
        animator = anim;
        anim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float distance = maxRadius * (0.3f + 0.7f * progress);
        float dotRadius = Math.max(1f, maxRadius * 0.12f * (1f - progress));
        paint.setAlpha((int) (255 * (1f - progress)));
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) (Math.cos(angle) * distance), cy + (float) (Math.sin(angle) * distance),
                    dotRadius, paint);
        }
    }
}
