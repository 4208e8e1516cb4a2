package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * The main thread's handler, for posting work to the UI thread.
 */
public final class UiThread {
    @NonNull
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private UiThread() {
    }

    public static void post(@NonNull Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(@NonNull Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
