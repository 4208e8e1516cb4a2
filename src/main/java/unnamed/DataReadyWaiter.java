package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.Set;

/**
 * Waits until the listed kinds of data have arrived, checking every pollInterval ms, and then tells
 * its callback true; when timeoutMillis pass first, it tells false. The loaders report arrived data
 * through markReady.
 */
public final class DataReadyWaiter implements Runnable {

    /** The kinds of startup data a page can wait for. */
    public enum DataType {
        NEWS_FEED_CATEGORIES,
        FEED_CONFIG
    }

    private static final Set<DataType> READY = EnumSet.noneOf(DataType.class);

    @NonNull
    public final EnumSet<DataType> types;
    @NonNull
    public final Consumer2<Boolean> callback;
    public final long pollInterval;
    public final long timeoutMillis;
    public boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long deadline;
    private long activePollInterval;
    private boolean cancelled;

    public DataReadyWaiter(@NonNull EnumSet<DataType> types, @NonNull Consumer2<Boolean> callback, long pollInterval,
            long timeoutMillis) {
        this.types = types;
        this.callback = callback;
        this.pollInterval = pollInterval;
        this.timeoutMillis = timeoutMillis;
    }

    /** Records that data of this kind has arrived. */
    public static void markReady(@NonNull DataType type) {
        synchronized (READY) {
            READY.add(type);
        }
    }

    public static boolean isReady(@NonNull Set<DataType> types) {
        synchronized (READY) {
            return READY.containsAll(types);
        }
    }

    public void schedule(long pollInterval, long timeoutMillis) {
        cancelled = false;
        deadline = SystemClock.elapsedRealtime() + timeoutMillis;
        activePollInterval = pollInterval;
        handler.post(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (isReady(types)) {
            callback.accept(Boolean.TRUE);
        } else if (SystemClock.elapsedRealtime() >= deadline) {
            callback.accept(Boolean.FALSE);
        } else {
            handler.postDelayed(this, activePollInterval);
        }
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }
}
