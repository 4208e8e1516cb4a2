/*
 * Holds a callback and a Handler on the main looper. Its timeout runnable reports an error event
 * carrying HttpError(-1, "timeout") to the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class TimeoutTask extends CommandBase {
    /**
     * Five minutes, that is 300000 ms.
     */
    public static final long TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5L);

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            // The callback is read from the enclosing task's field at the moment the runnable
            // runs.
            StreamProvider2 callback = TimeoutTask.this.callback;
            HttpError detail = new HttpError(-1, "timeout");
            callback.setListener(new AdEvent2.ErrorEvent(detail));
        }
    };

    public final ObjectPool pool = new ObjectPool(4);

    /** Redirects that one try of a fetch (ActionRunnable4 kind 9) may still follow. */
    public final RetryBudget redirects = new RetryBudget(4);

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final StreamProvider2 callback;

    public TimeoutTask(StreamProvider2 callback) {
        this.callback = callback;
    }
}
