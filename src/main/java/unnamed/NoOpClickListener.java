package unnamed;

import android.view.View;

/**
 * Makes a view clickable so that it takes the taps meant for the views below it (a loading
 * cover); the tap itself changes nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.cancelPendingInputEvents();
    }
}
