package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The frame of the install page: a header with the pulsing app icon, a progress area, and a
 * container for the page's content.
 */
public final class InstallLayout {
    @NonNull
    public final View rootView;
    @NonNull
    public final View headerView;
    @NonNull
    public final View progressView;
    @Nullable
    public final View heroIcon;
    /** Set once the page's view is gone; no animation starts after that. */
    public boolean destroyed;
    @Nullable
    public ValueAnimator heroAnimator;

    public InstallLayout(@NonNull View rootView) {
        this.rootView = rootView;
        this.headerView = rootView.findViewById(ViewIds.header);
        this.progressView = rootView.findViewById(ViewIds.progress);
        this.heroIcon = rootView.findViewById(ViewIds.logo);
    }

    /**
     * Puts content (if any) below the header, shows the header and progress as asked, and after
     * delayMillis starts the icon's pulse when pulse is set. Without animate everything shows at
     * once.
     */
    public void setup(@Nullable View content, boolean showHeader, boolean animate, long delayMillis, boolean pulse) {
        if (content != null && content.getParent() == null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(content);
        }
        if (animate) {
            ViewAnimations.animateVisibility(headerView, showHeader, 500, delayMillis);
            ViewAnimations.animateVisibility(progressView, true, 500, delayMillis);
        } else {
            headerView.setVisibility(showHeader ? View.VISIBLE : View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
        if (pulse) {
            rootView.postDelayed(this::startHeroIconAnimation, delayMillis);
        }
    }

    public void startHeroIconAnimation() {
        if (destroyed || heroIcon == null || heroAnimator != null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(heroIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        heroAnimator = animator;
        animator.start();
    }

    /** Stops the icon's pulse and puts the icon back to its resting size. */
    public void resetHeroIconAnimation() {
        if (heroAnimator != null) {
            heroAnimator.cancel();
            heroAnimator = null;
        }
        if (heroIcon != null) {
            heroIcon.setScaleX(1f);
            heroIcon.setScaleY(1f);
        }
    }
}
