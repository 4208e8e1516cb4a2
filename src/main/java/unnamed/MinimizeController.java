package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Hands a minimized page's return on to its listener: CallbackRunnable (kind 1) posts
 * onUnminimized with the state the page kept while minimized.
 */
public final class MinimizeController {
    @NonNull
    public final Listener listener;

    public MinimizeController(@NonNull Listener listener) {
        this.listener = listener;
    }

    /** Told when the minimized page is back, with its kept state. */
    public interface Listener {
        void onUnminimized(@NonNull Bundle state);
    }
}
