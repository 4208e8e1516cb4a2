/*
 * Glide model loader that turns a GlideUrl into an InputStream fetched over HTTP. A shared model
 * cache maps equal URLs to one stored instance. The per-request timeout comes from a memory option
 * that defaults to 2500 ms.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static final Option<Integer> TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public GlideUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        GlideUrl cachedUrl = model;
        if (modelCache != null) {
            // The size is fixed at 0 by 0, so the cache keys on the URL alone; the first URL seen
            // is stored, and later equal ones are swapped for it.
            GlideUrl found = modelCache.get(model, 0, 0);
            if (found == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                cachedUrl = found;
            }
        }
        // The timeout is read per request, so callers can set a different one in the load options.
        int timeout = options.get(TIMEOUT_OPTION);
        return new LoadData<InputStream>(cachedUrl, new HttpUrlFetcher(cachedUrl, timeout));
    }

    @Override
    public final boolean handles(@NonNull GlideUrl httpRequestModel) {
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Each factory has one cache, shared by every loader it builds and emptied on teardown.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>();

        @NonNull
        @Override
        public final ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory registry) {
            return new GlideUrlLoader(cache);
        }

        @Override
        public final void teardown() {
            cache.clear();
        }
    }
}
