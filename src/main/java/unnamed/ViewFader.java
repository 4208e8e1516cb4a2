package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shows and hides a view by fading one of its properties, at once or animated; a hidden view is
 * GONE.
 */
public final class ViewFader {
    public enum Property {
        Alpha
    }

    @NonNull
    public final View view;
    @NonNull
    public final Property property;

    public ViewFader(@NonNull View view, @NonNull Property property) {
        this.view = view;
        this.property = property;
    }

    private void apply(float value) {
        switch (property) {
            case Alpha:
                view.setAlpha(value);
                break;
        }
    }

    public void setVisible(boolean visible) {
        view.animate().cancel();
        apply(visible ? 1f : 0f);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over durationMillis. */
    public void animateVisible(long durationMillis, boolean visible) {
        view.animate().cancel();
        if (visible && view.getVisibility() != View.VISIBLE) {
            apply(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(visible ? 1f : 0f).setDuration(durationMillis).withEndAction(() -> {
            if (!visible) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }
}
