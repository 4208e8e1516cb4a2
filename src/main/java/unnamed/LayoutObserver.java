package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Runs a task once, after the view's next layout, then stops listening. */
public final class LayoutObserver implements View.OnLayoutChangeListener {
    @NonNull
    public final View view;
    @NonNull
    public final Runnable target;

    public LayoutObserver(@NonNull View view, @NonNull Runnable target) {
        this.view = view;
        this.target = target;
    }

    public void register() {
        view.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        target.run();
    }
}
