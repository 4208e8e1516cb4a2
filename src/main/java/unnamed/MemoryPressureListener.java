/*
 * Component callback that passes memory-trim signals to an image loader's memory cache and tracks
 * network availability. The loader is held only weakly. Whenever onConfigurationChanged or
 * onTrimMemory finds that it has been collected, the listener unregisters itself from the
 * application context and shuts down its network monitor. unregister runs its work at most once,
 * guarded by an atomic flag.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import coil.memory.MemoryCache;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class MemoryPressureListener implements ComponentCallbacks2 {

    @NotNull
    public final WeakReference<ImageLoader> appRef;
    @NotNull
    public final Context appContext;
    @NotNull
    public final NetworkMonitor networkMonitor;
    /**
     * Initialized from the monitor's state at construction; volatile, so writes to it are visible
     * across threads.
     */
    public volatile boolean networkAvailable;
    @NotNull
    public final AtomicBoolean isShutDown;

    public MemoryPressureListener(@NotNull ImageLoader imageLoader, @NotNull Context context, boolean trackNetwork) {
        this.appContext = context;
        this.appRef = new WeakReference<>(imageLoader);
        NetworkMonitor monitor;
        // A connectivity-based monitor is used only when tracking is requested, a
        // ConnectivityManager exists and ACCESS_NETWORK_STATE is granted (0 is
        // PERMISSION_GRANTED). In every other case, including an exception from its constructor, a
        // plain AndroidNetworkMonitor is used.
        if (trackNetwork) {
            ConnectivityManager connectivityManager = ContextColors
                    .getSystemService(context, ConnectivityManager.class);
            if (connectivityManager != null &&
                    ContextColors.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                try {
                    monitor = new ConnectivityNetworkMonitor(connectivityManager, this);
                } catch (Exception exception) {
                    monitor = new AndroidNetworkMonitor();
                }
            } else {
                monitor = new AndroidNetworkMonitor();
            }
        } else {
            monitor = new AndroidNetworkMonitor();
        }
        this.networkMonitor = monitor;
        this.networkAvailable = this.networkMonitor.isAvailable();
        this.isShutDown = new AtomicBoolean(false);
    }

    public final void unregister() {
        // getAndSet lets only the first call do the work; any later or concurrent call returns
        // immediately.
        if (isShutDown.getAndSet(true)) {
            return;
        }
        appContext.unregisterComponentCallbacks(this);
        networkMonitor.shutdown();
    }

    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        // Configuration changes are used only to detect that the loader has been collected.
        ImageLoader imageLoader = appRef.get();
        if (imageLoader == null) {
            unregister();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void onLowMemory() {
        // Low memory is treated as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public final void onTrimMemory(int level) {
        ImageLoader imageLoader = appRef.get();
        Unit unit;
        if (imageLoader != null) {
            // Reading the lazy value may create the cache; a null cache is simply skipped.
            MemoryCache memoryCache = (MemoryCache) imageLoader.memoryCacheLazy.getValue();
            if (memoryCache != null) {
                memoryCache.trimMemory(level);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null only when the loader has been collected, and that triggers unregister.
        if (unit == null) {
            unregister();
        }
    }
}
