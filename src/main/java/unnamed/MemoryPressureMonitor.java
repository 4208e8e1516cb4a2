package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the system's memory warnings (trim and low-memory callbacks) on to the caches that can
 * free memory.
 */
public final class MemoryPressureMonitor implements ComponentCallbacks2 {

    public enum Level {
        NICE_TO_HAVE,
        IMPORTANT,
        CRITICAL;

        public boolean isAtLeast(@NonNull Level other) {
            return ordinal() >= other.ordinal();
        }
    }

    public interface Listener {
        void onMemoryPressure(Level level, boolean forced);
    }

    public static final MemoryPressureMonitor instance = new MemoryPressureMonitor();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public void addListener(@NonNull Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    /** Starts listening to the system's memory callbacks of the application. */
    public synchronized void register(@NonNull Context context) {
        if (!registered) {
            context.getApplicationContext().registerComponentCallbacks(this);
            registered = true;
        }
    }

    public void notifyPressure(@NonNull Level level, boolean forced) {
        for (Listener listener : listeners) {
            listener.onMemoryPressure(level, forced);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            notifyPressure(Level.CRITICAL, false);
        } else if (level >= TRIM_MEMORY_MODERATE || level == TRIM_MEMORY_RUNNING_LOW) {
            notifyPressure(Level.IMPORTANT, false);
        } else {
            notifyPressure(Level.NICE_TO_HAVE, false);
        }
    }

    @Override
    public void onLowMemory() {
        notifyPressure(Level.CRITICAL, false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // A configuration change says nothing about memory.
    }
}
