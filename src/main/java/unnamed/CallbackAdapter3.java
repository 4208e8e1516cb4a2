/*
 * Holds two untyped fields whose meaning is set by the constructor used: a save Function2 and
 * restore Function1 for Compose state, a URL and PageCacheManager for the cache-accept callback,
 * or a color array and a stop array for a gradient. Each method casts the fields back to the types
 * its constructor stored. Calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import com.opera.android.http.CacheRule;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CallbackAdapter3 implements Saver, CacheRule.Converter {
    public final Object primary;
    public final Object secondary;

    public CallbackAdapter3(Function2 transform, Function1 mapper) {
        this.primary = transform;
        this.secondary = mapper;
    }

    /** As a Compose state saver: primary saves a value, secondary restores it. */
    @Override
    public final Object save(@NotNull SaverScope context, Object data) {
        Function2 transform = (Function2) this.primary;
        return transform.invoke(context, data);
    }

    @Override
    public final Object restore(@NotNull Object value) {
        Function1 mapper = (Function1) this.secondary;
        return mapper.invoke(value);
    }

    @Override
    public final boolean accept(@NonNull Object response) {
        HttpResponse httpResponse = (HttpResponse) response;
        // Needs an instance from the PageCacheManager constructor. Removing the URL from tasks
        // ends its pending fetch before the cache entry is written.
        PageCacheManager pcm = (PageCacheManager) this.secondary;
        String url = (String) this.primary;
        pcm.tasks.remove(url);

        TimedCache cache = pcm.cache;
        // The result always equals the cache timeout. Below minDelayMillis both terms are the
        // timeout, and above it max picks the timeout.
        long ttl = Math.max(Math.min(TimedCache.minDelayMillis, cache.timeoutMillis), cache.timeoutMillis);
        // Handler.postDelayed also counts on the uptime clock, so the expiry and the cleanup run
        // share one timebase; e.g. now 1000 and timeout 60000 give expiry 61000.
        long now = SystemClock.uptimeMillis();
        cache.handler.postDelayed(cache.cleanup, ttl);
        long expiry = now + ttl;

        cache.expirations.put(url, expiry);
        pcm.onCached(url);
        return true;
    }

    @Override
    public final Object convert(HttpResponse httpResponse) {
        return httpResponse;
    }

    /**
     * Positions are read at the colors' indices, so positions needs at least as many entries as
     * colors. Extra entries are ignored, fewer throw IndexOutOfBoundsException, and a null element
     * fails on unboxing.
     */
    public CallbackAdapter3(@NonNull ArrayList<Integer> colors, @NonNull ArrayList<Float> positions) {
        int size = colors.size();
        int[] tempColors = new int[size];
        float[] tempPositions = new float[size];
        for (int i = 0; i < size; i++) {
            tempColors[i] = colors.get(i);
            tempPositions[i] = positions.get(i);
        }

        this.primary = tempColors;
        this.secondary = tempPositions;
    }

    public CallbackAdapter3(int color1, int color2) {
        this.primary = new int[]{color1, color2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    public CallbackAdapter3(int color1, int color2, int color3) {
        this.primary = new int[]{color1, color2, color3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public CallbackAdapter3(PageCacheManager pageCacheManager, String url) {
        this.secondary = pageCacheManager;
        this.primary = url;
    }
}
