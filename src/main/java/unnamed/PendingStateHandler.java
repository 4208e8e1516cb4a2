package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Gate;

/**
 * Keeps the latest state of a view that its gate held back, and applies it once the gate lets it
 * through (TaskRunnable7 kind 6).
 */
public final class PendingStateHandler {
    @NonNull
    public final View view;
    @Nullable
    public Gate gate;
    @Nullable
    public PendingState pending;

    public PendingStateHandler(@NonNull View view) {
        this.view = view;
    }

    /** Shows or hides the view as the state says, fading when animated. */
    public final void apply(@NonNull PendingState state, boolean animate) {
        int visibility = state.visible ? View.VISIBLE : View.GONE;
        if (animate && state.visible) {
            view.setAlpha(0f);
            view.setVisibility(visibility);
            view.animate().alpha(1f).start();
        } else {
            view.setVisibility(visibility);
        }
    }
}
