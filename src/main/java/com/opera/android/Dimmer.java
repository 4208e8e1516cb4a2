package com.opera.android;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A cover laid over content while a sheet or an editor is open: it darkens what is below it, and a
 * tap on it hides it again and tells its listener. The status bar follows its darkness through the
 * alpha listener.
 */
public class Dimmer extends View implements View.OnClickListener {
    public static final int DEFAULT_DURATION = 200;

    @Nullable
    public Listener listener;
    @Nullable
    public AlphaListener alphaListener;
    @Nullable
    public ValueAnimator animator;
    /** Current darkness, 0 (clear) to 255 (black). */
    public int dimAlpha;
    public boolean dimmed;
    /** The delayed clear that undim posted, taken back when the cover is dimmed again. */
    @Nullable
    private Runnable pendingClear;

    public Dimmer(Context context) {
        this(context, null);
    }

    public Dimmer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAlphaListener(@Nullable AlphaListener listener) {
        alphaListener = listener;
        if (listener != null) {
            listener.onAlphaChanged(dimAlpha / 255f);
        }
    }

    public void setDimListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void removeListener(@NonNull Listener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Darkens to {@code alpha} (0-255) over {@code duration} ms; taps then go to the listener. */
    public void dim(@Nullable Listener listener, int alpha, int duration) {
        this.listener = listener;
        dimmed = true;
        removeCallbacks(pendingClear);
        setVisibility(VISIBLE);
        animateTo(alpha, duration);
        EventDispatcher2.post(new DimmedEvent(this, true));
    }

    public void show(@Nullable Listener listener, int alpha, int duration) {
        dim(listener, alpha, duration);
    }

    /** Clears the cover after {@code delay} ms, over {@code duration} ms. */
    public void undim(int delay, int duration) {
        if (!dimmed) {
            return;
        }
        dimmed = false;
        if (delay > 0) {
            pendingClear = () -> animateTo(0, duration);
            postDelayed(pendingClear, delay);
        } else {
            animateTo(0, duration);
        }
        EventDispatcher2.post(new DimmedEvent(this, false));
    }

    public void hide(int delay, int duration) {
        undim(delay, duration);
    }

    @Override
    public void onClick(View v) {
        if (!dimmed) {
            return;
        }
        undim(0, DEFAULT_DURATION);
        Listener current = listener;
        if (current != null) {
            current.onDimmed(this);
        }
    }

    private void animateTo(int target, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        if (duration <= 0) {
            applyAlpha(target);
            return;
        }
        ValueAnimator anim = ValueAnimator.ofInt(dimAlpha, target);
        anim.setDuration(duration);
        anim.addUpdateListener(a -> applyAlpha((Integer) a.getAnimatedValue()));
        animator = anim;
        anim.start();
    }

    private void applyAlpha(int alpha) {
        dimAlpha = alpha;
        setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        if (alpha == 0 && !dimmed) {
            setVisibility(GONE);
        }
        AlphaListener al = alphaListener;
        if (al != null) {
            al.onAlphaChanged(alpha / 255f);
        }
    }

    /** Told when a tap cleared the cover. */
    public interface Listener {
        default void onDimmed(@NonNull Dimmer dimmer) {
            onDimmerHidden(dimmer);
        }

        default void onDimmerHidden(@NonNull Dimmer dimmer) {
            onCoverHidden(dimmer);
        }

        default void onCoverHidden(@NonNull Dimmer dimmer) {
            dimmer.setVisibility(GONE);
        }
    }

    /** Told the darkness of the cover, 0 (clear) to 1 (black). */
    public interface AlphaListener {
        void onAlphaChanged(float fraction);
    }

    /** Posted when a dimmer is shown or cleared. */
    public static final class DimmedEvent {
        @NonNull
        public final Dimmer dimmer;
        public final boolean dimmed;

        public DimmedEvent(@NonNull Dimmer dimmer, boolean dimmed) {
            this.dimmer = dimmer;
            this.dimmed = dimmed;
        }
    }

    /** Posted when a dimming view comes or goes, so that the dimmed state is looked at again. */
    public static final class StateChangedEvent {
    }
}
