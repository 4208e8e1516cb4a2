package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keys that count as present until their time runs out: each key maps to its expiry time, on the
 * uptime clock when uptime is set (else on the wall clock). At most maxEntries are kept, the oldest
 * dropped first. cleanup, posted on the main thread's handler, removes the expired keys.
 */
public final class TimedCache<K> {
    /** The shortest delay a cleanup is scheduled again with. */
    public static final long minDelayMillis = TimeUnit.SECONDS.toMillis(1);

    public final long timeoutMillis;
    public final int maxEntries;
    public final boolean uptime;
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public final LinkedHashMap<K, Long> expirations;
    /** The same map as expirations, under the name the ad request cache reads. */
    @NonNull
    public final Map<K, Long> entries;
    @NonNull
    public final Runnable cleanup = this::removeExpired;

    public TimedCache(long timeoutMillis, int maxEntries, boolean uptime) {
        this.timeoutMillis = timeoutMillis;
        this.maxEntries = maxEntries;
        this.uptime = uptime;
        this.expirations = new LinkedHashMap<K, Long>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Long> eldest) {
                return size() > TimedCache.this.maxEntries;
            }
        };
        this.entries = expirations;
    }

    private long now() {
        return uptime ? SystemClock.uptimeMillis() : System.currentTimeMillis();
    }

    /** Drops the expired keys and, while keys are left, runs again when the next one expires. */
    public void removeExpired() {
        handler.removeCallbacks(cleanup);
        long now = now();
        long next = Long.MAX_VALUE;
        for (Iterator<Long> it = expirations.values().iterator(); it.hasNext(); ) {
            long expiry = it.next();
            if (expiry <= now) {
                it.remove();
            } else {
                next = Math.min(next, expiry);
            }
        }
        if (next != Long.MAX_VALUE) {
            handler.postDelayed(cleanup, Math.max(minDelayMillis, next - now));
        }
    }

    public void clear() {
        handler.removeCallbacks(cleanup);
        expirations.clear();
    }
}
