package unnamed;

import android.view.View;

/**
 * Makes a view clickable so that taps on it stop there instead of reaching the views below; the tap
 * itself has no action.
 */
public final class ConsumeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Consuming the tap is the whole job: it must not reach the bubble behind this view.
        view.cancelPendingInputEvents();
    }
}
