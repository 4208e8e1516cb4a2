package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

/**
 * Drives pull-to-refresh for one list: the refresh view above the content, the content's offset
 * while it is pulled and refreshing, and the listeners told when a pull starts, a refresh starts,
 * a pull is cancelled and a refresh finishes. The refresh view's progress runs 0 to 1 while
 * pulling, 1 to 3 while a refresh starts and 3 to 4 when it finishes.
 */
public abstract class LoadStateHolder implements SwipeRefreshGestureHandler.RefreshGestureListener {

    /** Told about the steps of a pull and a refresh; each step is optional. */
    public interface Listener {
        default void onPullStarted() {
        }

        default void onRefreshStarted() {
            onRefresh();
        }

        default void onPullCancelled() {
            onCancel();
        }

        default void onRefresh() {
        }

        default void onCancel() {
        }

        default void onFinish() {
        }
    }

    @NonNull
    public final RefreshView refreshView;
    @NonNull
    public final View contentView;
    /** The view moved down while pulled; the same as the content view. */
    @NonNull
    public final View headerView;
    @NonNull
    public final ListenerList<Listener> listeners = new ListenerList<>();
    @NonNull
    public final Interpolator interpolator = new DecelerateInterpolator();
    public boolean canRefresh = true;
    public boolean refreshing;
    public boolean animating;
    /** Whether the loading indicator shows while a refresh runs. */
    public boolean loading;
    public boolean active = true;
    public boolean animationFinished = true;
    /** A finish that came in while the start animation still ran. */
    public boolean updatePending;
    @Nullable
    private ValueAnimator currentAnimator;

    public LoadStateHolder(@NonNull RefreshView refreshView, @NonNull View contentView) {
        this.refreshView = refreshView;
        this.contentView = contentView;
        this.headerView = contentView;
    }

    /** The text shown while the refresh runs. */
    @NonNull
    public String getStatusText(@NonNull Resources resources) {
        return resources.getString(StringIds.news_articles_loading);
    }

    @NonNull
    public String getLoadingText(@NonNull Resources resources) {
        return getStatusText(resources);
    }

    @NonNull
    public String getRefreshText(@NonNull Resources resources) {
        return getLoadingText(resources);
    }

    /** Makes the listener the one told about pulls and refreshes. */
    public void setRefreshListener(@Nullable Listener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        canRefresh = active;
    }

    public void setLoadingEnabled(boolean enabled) {
        loading = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isFinished() {
        return !refreshing && currentAnimator == null;
    }

    /** Shows a refresh as a full pull does; the caller loads, so the listeners are not told. */
    public void startRefresh() {
        if (!canRefresh || refreshing) {
            return;
        }
        refreshing = true;
        animating = false;
        ValueAnimator animator = createAnimator(headerView.getTranslationY(), refreshView.getBaseHeight(),
                1.0f, 2.0f, 250, interpolator);
        animator.addListener(new RefreshStartAction(this));
        trackAnimator(animator);
        refreshView.setText(getRefreshText(refreshView.getResources()));
    }

    public void reload() {
        startRefresh();
    }

    /** Ends the refresh; waits for the start animation when it still runs. */
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        if (!animationFinished) {
            updatePending = true;
            return;
        }
        applyPendingUpdate();
    }

    public void finish() {
        finishRefresh();
    }

    /** Stops any animation and puts the content back at rest. */
    public void cancel() {
        finishDrag();
        refreshing = false;
        updatePending = false;
        animationFinished = true;
        headerView.setTranslationY(0.0f);
        refreshView.setProgress(0.0f);
    }

    /** Animates the content back to rest and tells the listeners the refresh is over. */
    public void applyPendingUpdate() {
        refreshing = false;
        for (Listener listener : listeners) {
            listener.onFinish();
        }
        trackAnimator(createAnimator(headerView.getTranslationY(), 0.0f, 3.0f, 4.0f, 350, interpolator));
    }

    /** The drag ended; a running animation stops where it is. */
    public void finishDrag() {
        ValueAnimator animator = currentAnimator;
        currentAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    /** An animator that moves the content from one offset to another and the progress along. */
    @NonNull
    public ValueAnimator createAnimator(final float fromY, final float toY, final float fromProgress,
            final float toProgress, int durationMs, @NonNull TimeInterpolator timeInterpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(durationMs);
        animator.setInterpolator(timeInterpolator);
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            headerView.setTranslationY(fromY + (toY - fromY) * fraction);
            refreshView.setProgress(fromProgress + (toProgress - fromProgress) * fraction);
        });
        return animator;
    }

    @NonNull
    public ValueAnimator animateTranslation(float fromY, float toY, float fromProgress, float toProgress,
            int durationMs, @NonNull TimeInterpolator timeInterpolator) {
        return createAnimator(fromY, toY, fromProgress, toProgress, durationMs, timeInterpolator);
    }

    /** Runs the animator in place of the current one. */
    public void trackAnimator(@NonNull ValueAnimator animator) {
        finishDrag();
        currentAnimator = animator;
        animationFinished = false;
        animating = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentAnimator == animation) {
                    currentAnimator = null;
                    animating = false;
                }
            }
        });
        animator.start();
    }

    public void startAnimator(@NonNull ValueAnimator animator) {
        trackAnimator(animator);
    }
}
