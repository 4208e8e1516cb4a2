package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Follows the size of a sliding bar's content: each time the content is laid out with a new size
 * the callback runs (the bar redraws what depends on the size), until detached.
 */
public final class SlideAnimator implements View.OnLayoutChangeListener {
    @NonNull
    public final View view;
    @NonNull
    public final Runnable callback;

    public SlideAnimator(@NonNull View view, @NonNull Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    public void attach() {
        view.addOnLayoutChangeListener(this);
    }

    public void detach() {
        view.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            callback.run();
        }
    }
}
