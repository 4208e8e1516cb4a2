package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * The progress bar value of a page load, 0 to 10000, moved smoothly toward the page's own progress
 * (0 to 100) so it never jumps; until the page's navigation is committed it stops short of the middle.
 */
public final class GoProgressTracker {
    public interface Listener {
        void onProgress(int progress);
    }

    private static final int MAX = 10000;
    private static final long FRAME_MS = 16L;

    @NonNull
    public final Listener listener;
    public boolean running;
    /** The page's own progress, 0 to 100. */
    public int progress;
    public int displayedProgress;
    public int targetProgress;
    public boolean navigationCommitted;
    private boolean finishing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::step;

    public GoProgressTracker(@NonNull Listener listener) {
        this.listener = listener;
    }

    public void start() {
        finishing = false;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, FRAME_MS);
    }

    /** Runs the bar up to the end; it stops once there. */
    public void finish() {
        if (!running) return;
        finishing = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void step() {
        if (!running) return;
        targetProgress = finishing ? MAX : Math.min(progress * 100, navigationCommitted ? MAX - 500 : MAX / 2);
        int remaining = targetProgress - displayedProgress;
        if (remaining > 0) {
            displayedProgress += Math.max(finishing ? 400 : 10, remaining / 8);
            displayedProgress = Math.min(displayedProgress, targetProgress);
            listener.onProgress(displayedProgress);
        }
        if (finishing && displayedProgress >= MAX) {
            running = false;
            finishing = false;
            return;
        }
        handler.postDelayed(tick, FRAME_MS);
    }
}
