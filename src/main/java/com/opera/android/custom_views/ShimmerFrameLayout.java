/*
 * Frame layout that runs a shimmer through one of two ShimmerAnimator strategies, chosen in
 * onFinishInflate by whether a first child exists. startShimmer and stopShimmer do nothing when
 * the shimmerEffectsEnabled attribute is false, and they need inflation to have finished because
 * shimmer is null until then. Each animator reports start and stop through setActive to a listener
 * the layout installs, which forwards them to every ShimmerListener registered on the layout.
 * Repeat count and timing are fields on the animator.
 */
package com.opera.android.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DimenUtil;
import unnamed.MultiListener;
import unnamed.ThreadUtils;
import unnamed.StyleableIds;
import unnamed.ContextColors;
import unnamed.ListenerList;
import unnamed.ViewDefaults;
import unnamed.JsonSerializer2;
import unnamed.ColorResources2;

/**
 * A layout that shows a shimmer effect, either by pulsing the pressed state of its
 * first child or, without a child, by drawing expanding circles.
 */
public class ShimmerFrameLayout extends LayoutDirectionFrameLayout {
    public int contentPadding;
    public ShimmerAnimator shimmer;
    /**
     * Gap between press pulses, used only in press mode; 0 or less falls back to 500 ms in
     * PressShimmer.
     */
    public final int nextShimmerDelayMs;
    public final boolean shimmerEnabled;
    @NonNull
    public final ListenerList<ShimmerListener> listeners = new ListenerList<>();

    public interface ShimmerListener {
        void onShimmerStart();

        void onShimmerStop();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.ShimmerFrameLayout);
        contentPadding = attributes.getDimensionPixelSize(
                StyleableIds.ShimmerFrameLayout_shimmerContentPadding, 0);
        this.shimmerEnabled = attributes.getBoolean(StyleableIds.ShimmerFrameLayout_shimmerEffectsEnabled, true);
        // Negative padding from the attribute is clamped to 0.
        contentPadding = Math.max(contentPadding, 0);
        this.nextShimmerDelayMs = attributes.getInt(StyleableIds.ShimmerFrameLayout_nextShimmerDelayedMs, 0);
        attributes.recycle();
    }

    /**
     * Called by the listener installed in onFinishInflate; start selects which callback each
     * registered listener receives.
     */
    public static void notifyListeners(ShimmerFrameLayout layout, boolean start) {
        ListenerList<ShimmerListener> listeners = layout.listeners;
        ListenerList.ListenerIterator iterator = MultiListener.iterate(listeners, listeners);
        while (iterator.hasNext()) {
            ShimmerListener listener = (ShimmerListener) iterator.next();
            if (start) listener.onShimmerStart();
            else listener.onShimmerStop();
        }
    }

    public final void startShimmer() {
        if (!shimmerEnabled) {
            return;
        }
        shimmer.start();
    }

    public final void stopShimmer() {
        if (!shimmerEnabled) {
            return;
        }
        shimmer.stop();
    }

    /**
     * Stops any running shimmer so the new count applies from the next start. Unlike startShimmer
     * and stopShimmer, it does this even when effects are disabled.
     */
    public void setRepeatCount(int repeatCount) {
        shimmer.repeatCount = repeatCount;
        shimmer.stop();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Only circle mode draws here. The circles go on top of the children, centred, one per
        // live sweep animation at its latest radius.
        if (shimmer instanceof SweepShimmer) {
            SweepShimmer sweep = (SweepShimmer) shimmer;
            if (sweep.active) {
                int frameViewWidth = sweep.host.getWidth();
                int frameViewHeight = sweep.host.getHeight();
                for (float radius : sweep.circleRadii.values()) {
                    canvas.drawCircle(frameViewWidth / 2, frameViewHeight / 2, radius, sweep.circlePaint);
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int defaultValue = ViewDefaults.value;
        View firstChild = getChildAt(0);
        ShimmerAnimator animator;
        if (firstChild != null) {
            animator = new PressShimmer(nextShimmerDelayMs, firstChild);
        } else {
            setWillNotDraw(false);
            animator = new SweepShimmer(this, contentPadding);
        }
        shimmer = animator;
        // Routes the animator's start and stop changes to all listeners registered on the layout.
        animator.listener = new ShimmerListener() {
            @Override
            public final void onShimmerStart() {
                notifyListeners(ShimmerFrameLayout.this, true);
            }

            @Override
            public final void onShimmerStop() {
                notifyListeners(ShimmerFrameLayout.this, false);
            }
        };
    }

    public abstract static class ShimmerAnimator {
        @Nullable
        public ShimmerListener listener;

        public int duration;
        public int repeatCount;

        public boolean active;

        public abstract void start();

        public abstract void stop();

        /**
         * Acts only on a real change: a repeated call with the same value neither updates state
         * nor notifies, so listeners see alternating start and stop events.
         */
        public final void setActive(boolean active) {
            if (this.active == active) return;
            this.active = active;
            if (listener == null) return;
            if (active) listener.onShimmerStart();
            else listener.onShimmerStop();
        }
    }

    public static final class SweepShimmer extends ShimmerAnimator {
        /**
         * 6 dp in pixels, passed twice into the radius formula in onAnimationUpdate.
         */
        public static final float SWEEP_WIDTH = DimenUtil.dpToPx(6.0F);

        @NonNull
        public final ShimmerFrameLayout host;
        public final int padding;

        public int viewHeight;
        public int viewWidth;
        public float maxRadius;
        @NonNull
        public final Paint circlePaint = new Paint();
        @NonNull
        public final HashMap<ValueAnimator, Float> circleRadii = new HashMap<>();
        /**
         * Number of circles started since the last start(), compared with repeatCount to decide
         * whether to chain another.
         */
        public int animationCount;

        public SweepShimmer(@NonNull ShimmerFrameLayout host, int padding) {
            this.host = host;
            this.padding = padding;
            circlePaint.setColor(ContextColors.getColor(host.getContext(), ColorResources2.white_26));
            this.duration = 1200;
        }

        @Override
        public final void start() {
            // A start while already active is ignored rather than restarting.
            if (active) return;
            setActive(true);

            int frameViewWidth = host.getWidth();
            int frameViewHeight = host.getHeight();
            // The radius is recomputed only when the size changed since it was last computed.
            if (frameViewWidth != viewWidth || frameViewHeight != viewHeight) {
                this.viewWidth = frameViewWidth;
                this.viewHeight = frameViewHeight;
                // Half the diagonal of the area left after removing the padding from both sides.
                // For example, width 200, padding 20 and height 120 give horizontalDiff 160,
                // sqrt(14400 + 25600) = 200, so maxRadius is 100.
                int horizontalDiff = Math.max(viewWidth - padding * 2, 0);
                this.maxRadius =
                        (float) (Math.sqrt(viewHeight * viewHeight + horizontalDiff * horizontalDiff) / 2d);
            }

            animationCount = 0;
            circleRadii.clear();
            startSweepAnimation();
        }

        public final void startSweepAnimation() {
            // Once stop() has cleared active, chained calls from update listeners add no more
            // circles.
            if (!active) return;

            ValueAnimator va = ValueAnimator.ofFloat(0f, 1F);
            va.setDuration(duration);

            SweepListener listener = new SweepListener();
            va.addUpdateListener(listener);
            va.addListener(listener);

            animationCount++;
            // The circle is registered at radius 0 before it starts, so the first frame draws it
            // and the map stays non-empty while circles overlap.
            circleRadii.put(va, 0f);
            host.invalidate();
            va.start();
        }

        @Override
        public final void stop() {
            if (!active) return;
            setActive(false);
            // Iterates over a copy because end() calls onAnimationEnd, which removes entries from
            // circleRadii during the loop. The final update end() delivers has value 1, which is
            // outside the chaining window, so no new circle starts.
            for (Animator a : new ArrayList<>(circleRadii.keySet())) {
                a.end();
            }
            circleRadii.clear();
        }

        public final class SweepListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
            /**
             * Per-animation flag so each circle chains at most one successor.
             */
            public boolean started;

            @Override
            public final void onAnimationEnd(@NonNull Animator animation) {
                circleRadii.remove(animation);

                // Stop the entire animation once all circle animations have ended
                if (circleRadii.isEmpty()) {
                    setActive(false);
                    animationCount = 0;
                }
            }

            @Override
            public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                float radius = JsonSerializer2.scaleAndOffset(maxRadius, SWEEP_WIDTH, val, SWEEP_WIDTH);
                circleRadii.put(animation, radius);
                host.invalidate();

                // Start the next sweep before this one ends for a continuous effect
                if ((animationCount <= repeatCount || repeatCount == ValueAnimator.INFINITE) &&
                        val >= 0.8F && val < 1f && !started) {
                    started = true;
                    startSweepAnimation();
                }
            }
        }
    }

    public final class PressShimmer extends ShimmerAnimator {
        @NonNull
        public final View target;
        /**
         * Wait after each release before the next press, from nextShimmerDelayMs.
         */
        public final int pressDelay;

        public int pressCount;

        @NonNull
        public final Runnable pressRunnable = () -> pulsePress();

        public PressShimmer(int pressDelay, @NonNull View target) {
            this.target = target;
            duration = 500;
            this.pressDelay = pressDelay <= 0 ? 500 : pressDelay;
        }

        @Override
        public final void start() {
            if (active) return;
            setActive(true);
            pressCount = 0;
            pulsePress();
        }

        @Override
        public final void stop() {
            if (!active) return;
            setActive(false);
            // Cancels a pending next pulse. A release callback already posted still runs: it
            // unpresses the target and then sees active is false.
            ThreadUtils.cancelOnMainThread(pressRunnable);
            pressCount = 0;
        }

        public final void pulsePress() {
            if (!active) return;
            // With repeatCount 2, pulses 1 and 2 schedule another and pulse 3 stops the shimmer,
            // so the target is pressed three times.
            pressCount++;
            target.setPressed(true);
            // Each pulse holds the pressed state for duration, 500 ms, before releasing it.
            ThreadUtils.postToMainThreadDelayed(
                    () -> {
                        target.setPressed(false);
                        if (!active || (repeatCount != ValueAnimator.INFINITE
                                && pressCount > repeatCount)) {
                            stop();
                            return;
                        }

                        // Removing any pending pulse before posting keeps at most one next pulse
                        // queued, even if a stop and a new start overlap a release.
                        ThreadUtils.cancelOnMainThread(pressRunnable);
                        ThreadUtils.postToMainThreadDelayed(pressRunnable, pressDelay);
                    },
                    duration);
        }
    }
}
