package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Fades views in and out. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    /**
     * Fades the view to visible or to gone over durationMillis, after delayMillis. A view being
     * shown starts from transparent; a view being hidden is set GONE when the fade ends.
     */
    public static void animateVisibility(@NonNull View view, boolean visible, long durationMillis, long delayMillis) {
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(durationMillis).setStartDelay(delayMillis).withEndAction(null).start();
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.animate().alpha(0f).setDuration(durationMillis).setStartDelay(delayMillis)
                    .withEndAction(() -> {
                        view.setVisibility(View.GONE);
                        view.setAlpha(1f);
                    }).start();
        }
    }
}
