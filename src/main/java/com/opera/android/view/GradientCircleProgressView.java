package com.opera.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A ring that fills clockwise with a gradient as the progress (0 to 1) grows; changes animate. */
public class GradientCircleProgressView extends View {
    /** Animates the drawn progress from startProgress to endProgress. */
    public final class ProgressAnimation implements ValueAnimator.AnimatorUpdateListener {
        public float startProgress;
        public float endProgress;
        @NonNull
        public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        ProgressAnimation() {
            animator.setDuration(300);
            animator.addUpdateListener(this);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled animation leaves the ring at its end value.
                    progress = endProgress;
                    invalidate();
                }
            });
        }

        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            progress = startProgress + (endProgress - startProgress) * fraction;
            invalidate();
        }
    }

    @NonNull
    public final ProgressAnimation progressAnimation = new ProgressAnimation();
    public float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public GradientCircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Animates from the progress shown now to the given one (clamped to 0..1). */
    public void setProgress(float value) {
        float target = Math.max(0f, Math.min(1f, value));
        if (progressAnimation.animator.isRunning()) {
            progressAnimation.endProgress = progress;
            progressAnimation.animator.cancel();
        }
        progressAnimation.startProgress = progress;
        progressAnimation.endProgress = target;
        if (target == progress) {
            invalidate();
            return;
        }
        progressAnimation.animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half, w - getPaddingRight() - half, h - getPaddingBottom() - half);
        arcPaint.setShader(new SweepGradient(w / 2f, h / 2f, new int[] {0xFF2196F3, 0xFF4CAF50, 0xFF2196F3}, null));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(bounds, trackPaint);
        if (progress > 0) {
            canvas.drawArc(bounds, -90f, 360f * progress, false, arcPaint);
        }
    }
}
