/*
 * Forwards animation settings to a View's animator through a weak reference. Each method fetches
 * the view first and does nothing once the view has been collected, so holding this helper does
 * not keep the view alive.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * {@link View#animate()} 的包装器，支持可能发生的异步回调后视图消失的情况。
 */
public final class ViewAnimatorHelper {
    public final WeakReference<View> viewRef;

    public ViewAnimatorHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    @NonNull
    public final void setAnimationListener(@Nullable ViewAnimationListener listener) {
        View view = viewRef.get();
        if (view != null) {
            if (listener != null) {
                // A non-null listener is wrapped in an AnimationListenerAdapter together with the
                // view; a null listener clears the animator's listener.
                view.animate().setListener(new AnimationListenerAdapter(listener, view));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    @NonNull
    public final void setDuration2(long duration) {
        View view = viewRef.get();
        if (view != null) {
            // View.animate() returns the view's own animator, so settings made through separate
            // calls here add up on the same animation.
            view.animate().setDuration(duration);
        }
    }

    @NonNull
    public final void setTranslationY(float translationY) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }

    @NonNull
    public final void setAlpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public final void cancelAnimation() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }
}
