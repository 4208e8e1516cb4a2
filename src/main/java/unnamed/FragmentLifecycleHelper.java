package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Runs a fragment's callback once, a delay after start(), unless destroy() comes first. */
public final class FragmentLifecycleHelper {

    /** The work and how long after start() it is due. */
    public interface Callback extends Runnable {
        long getDelayMillis();
    }

    @NonNull
    public final Callback callback;
    @NonNull
    public final Handler handler;
    public boolean started;
    public boolean destroyed;

    public FragmentLifecycleHelper(@NonNull Callback callback, @Nullable Handler handler) {
        this.callback = callback;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public void start() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(callback);
        handler.postDelayed(callback, callback.getDelayMillis());
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(callback);
    }
}
