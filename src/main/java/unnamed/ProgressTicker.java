package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/** Runs its callback on the main thread at once and then every second while started. */
public final class ProgressTicker implements Runnable {
    public static final long INTERVAL_MS = 1000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    public Runnable callback;
    public boolean running;

    public final void start() {
        if (running) {
            return;
        }
        running = true;
        handler.post(this);
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (!running) {
            return;
        }
        if (callback != null) {
            callback.run();
        }
        handler.postDelayed(this, INTERVAL_MS);
    }
}
