package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class GlideUrlLoader implements ModelLoader<HttpUrlModel, InputStream> {

    /**
     * Default timeout of 2500 ms. The key string must stay unchanged for lookups of this option to
     * match.
     */
    public static final DecodeOption<Integer> TIMEOUT_OPTION = DecodeOption.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    @Nullable
    public final ModelCache<HttpUrlModel, HttpUrlModel> modelCache;

    public GlideUrlLoader(@Nullable ModelCache<HttpUrlModel, HttpUrlModel> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(@NonNull HttpUrlModel model, int width, int height, @NonNull Options options) {
        // With a cache, equal models resolve to the first instance stored, which the fetcher then
        // uses.
        HttpUrlModel cachedUrl = model;
        if (modelCache != null) {
            ModelCache.ModelKey key = ModelCache.ModelKey.obtain(model);
            LruCache lruCache = modelCache.cache;
            Object cached = lruCache.get(key);
            // Return the lookup key to the shared pool
            ArrayDeque keyPool = ModelCache.ModelKey.KEY_POOL;
            synchronized (keyPool) {
                keyPool.offer(key);
            }
            HttpUrlModel found = (HttpUrlModel) cached;
            if (found == null) {
                lruCache.put(ModelCache.ModelKey.obtain(model), model);
            } else {
                cachedUrl = found;
            }
        }
        int timeout = options.get(TIMEOUT_OPTION);
        return new LoadData<InputStream>(cachedUrl, new HttpFetcher(cachedUrl, timeout));
    }

    @Override
    public final boolean handles(@NonNull HttpUrlModel httpRequestModel) {
        // Accepts every model.
        return true;
    }

    /**
     * All loaders built by one factory share that factory's single cache.
     */
    public static final class Factory implements ModelLoaderFactory<HttpUrlModel, InputStream> {
        public final ModelCache<HttpUrlModel, HttpUrlModel> cache = new ModelCache<>();

        @NonNull
        @Override
        public final ModelLoader<HttpUrlModel, InputStream> build(ModelLoaderRegistry registry) {
            return new GlideUrlLoader(cache);
        }
    }
}
