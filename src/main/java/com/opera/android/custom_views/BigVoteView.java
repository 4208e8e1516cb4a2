package com.opera.android.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AnimationUpdater;

/**
 * The big vote mark that pops up over a post when it is liked: it grows and fades out once per play.
 */
public class BigVoteView extends View {
    public final Indicator indicator = new Indicator(this);
    @Nullable
    private ValueAnimator animator;

    public BigVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Shows the mark and runs its animation once; the view hides again at the end. */
    public void play() {
        reset();
        setVisibility(VISIBLE);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(600);
        a.addUpdateListener(new AnimationUpdater(0, this));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        animator = a;
        a.start();
    }

    /** Stops a running animation and hides the mark. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        indicator.setFraction(0f);
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float fraction = indicator.fraction;
        float radius = Math.min(getWidth(), getHeight()) / 2f * (0.5f + fraction / 2f);
        indicator.paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, indicator.paint);
    }

    /** How far the mark's animation has run, from 0 to 1. */
    public static final class Indicator {
        public final View view;
        public final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        public float fraction;

        Indicator(View view) {
            this.view = view;
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        }

        public void setFraction(float fraction) {
            this.fraction = fraction;
            view.invalidate();
        }
    }
}
