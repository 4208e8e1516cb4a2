package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * A video player's message handler, its completion flag and the listener its controls are told
 * through.
 */
public final class PlaybackController {

    public interface Listener {
        void onStopped();
    }

    @Nullable
    public Handler handler;
    public boolean completed;
    @Nullable
    public Object stateHolder;
    @Nullable
    public Object preparedListener;
    @Nullable
    public CompletionListener2 completionListener;
    @Nullable
    public Listener listener;

    /** Replaces any pending message of the same kind. */
    public void postMessage(int what) {
        if (handler == null)
            return;
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    public void reset() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        completed = false;
    }
}
