/*
 * Tries to serve a decode request from transformed resources already stored in the disk cache.
 * startNext first resolves which resource classes the model can be decoded into and then
 * transcoded from, memoising the answer in the registry's class cache. It then walks every cache
 * key and resource class pair, building a ResourceCacheKey and probing the disk cache until a file
 * is found. For a found file it tries that file's model loaders in order and starts the first
 * fetch whose data class has a load path. The result comes back through onDataReady or
 * onLoadFailed. The indices persist between calls, so a later startNext resumes after the last
 * pair and loader tried.
 */
package unnamed;

import androidx.annotation.NonNull;

import j$.util.DesugarCollections;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DiskCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {
    public final DecodeHelper<?> helper;
    public final FetcherReadyCallback callback;
    public int sourceIndex;
    /**
     * Starts at -1 so the first increment in startNext lands on index 0.
     */
    public int resourceClassIndex = -1;
    public Key currentKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;
    public ResourceCacheKey cacheKey;

    public DiskCacheGenerator(DecodeHelper<?> helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        List<Key> cacheKeys = helper.getCacheKeys();

        if (cacheKeys.isEmpty()) {
            return false;
        }

        // Looks up the cached resource classes for this model/resource/transcode combination, computing them on a miss.
        Registry registry = helper.context.getRegistry();
        Class modelClass = helper.model.getClass();
        Class<?> requestedResourceClass = helper.resourceClass;
        Class<?> transcodeClass = helper.transcodeClass;
        ModelToResourceClassCache classCache = registry.modelToResourceClassCache;
        // The shared lookup key is taken out atomically and put back after the lookup, so it is
        // reused instead of allocated each time. If another caller holds it, null comes back and a
        // fresh key is built.
        MultiClassKey classKey = classCache.keyRef.getAndSet(null);
        if (classKey == null) {
            classKey = new MultiClassKey(modelClass, requestedResourceClass, transcodeClass);
        } else {
            classKey.first = modelClass;
            classKey.second = requestedResourceClass;
            classKey.third = transcodeClass;
        }
        List registeredResourceClasses;
        synchronized (classCache.resourceClasses) {
            registeredResourceClasses = classCache.resourceClasses.get(classKey);
        }
        classCache.keyRef.set(classKey);
        // On a miss, a resource class qualifies only if some data class of the model decodes to it
        // and a transcoder to the requested class exists. Duplicates are dropped, and the list is
        // stored even when empty.
        if (registeredResourceClasses == null) {
            List<Class<?>> foundClasses = new ArrayList<>();
            registeredResourceClasses = foundClasses;
            for (Class<?> dataClass : (List<Class<?>>) registry.modelLoaderRegistry.getDataClasses(modelClass)) {
                for (Class<?> candidate : (List<Class<?>>) registry.decoderRegistry.getResourceClasses(dataClass, requestedResourceClass)) {
                    if (!registry.transcoderRegistry.getTranscodeClasses(candidate, transcodeClass).isEmpty() && !foundClasses.contains(candidate)) {
                        foundClasses.add(candidate);
                    }
                }
            }
            registry.modelToResourceClassCache.put(modelClass, requestedResourceClass, transcodeClass,
                    DesugarCollections.unmodifiableList(registeredResourceClasses));
        }

        // When no class qualifies and the transcode class is File, this generator just reports
        // that it cannot start; any other transcode class is an error.
        if (registeredResourceClasses.isEmpty()) {
            if (!File.class.equals(helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from " + helper.model.getClass() + " to " + helper.transcodeClass);
            }
            return false;
        }

        // Finds the next pair with a cached file. With two keys and two classes the pairs are
        // (0,0), (0,1), (1,0) and (1,1); the next step makes sourceIndex 2 and returns false.
        while (modelLoaders == null || !hasNextModelLoader()) {
            resourceClassIndex++;
            if (resourceClassIndex >= registeredResourceClasses.size()) {
                sourceIndex++;
                if (sourceIndex >= cacheKeys.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }

            Key sourceId = cacheKeys.get(sourceIndex);
            Class<?> resourceClass = (Class<?>) registeredResourceClasses.get(resourceClassIndex);
            Transformation transformation = helper.getTransformation(resourceClass);
            cacheKey = new ResourceCacheKey(helper.context.arrayPool, sourceId,
                    helper.signature, helper.width, helper.height, transformation, resourceClass, helper.options);
            // A miss leaves modelLoaders unchanged, so the loop keeps searching when they are
            // absent or already used up.
            cacheFile = helper.diskCacheProvider.getDiskCache().get(cacheKey);
            if (cacheFile != null) {
                currentKey = sourceId;
                modelLoaders = helper.context.getRegistry().getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        // modelLoaderIndex advances even past a loader that builds no data or has no load path, so
        // the next call does not retry it.
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData = modelLoader.buildLoadData(cacheFile,
                    helper.width, helper.height, helper.options);
            if (loadData != null && helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
                started = true;
                loadData.fetcher.loadData(helper.priority, this);
            }
        }
        return started;
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        // loadData is volatile, so it is read once into a local before the null check and the
        // call.
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // The key reported is the original source key of the found file, while cacheKey identifies
        // the transformed cache entry.
        callback.onDataFetcherReady(currentKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, cacheKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onDataFetcherFailed(cacheKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }
}
