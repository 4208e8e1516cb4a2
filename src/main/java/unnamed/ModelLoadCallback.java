package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Relays fetcher results to the generator and drops results for a load that is no longer the
 * owner's current loadData.
 */
public final class ModelLoadCallback implements ResourceFetcher.Callback<Object> {
    public final ResourceModelLoader.LoadData loader;
    public final SourceLoadGenerator owner;

    public ModelLoadCallback(SourceLoadGenerator sourceLoadGenerator, ResourceModelLoader.LoadData loadData) {
        this.owner = sourceLoadGenerator;
        this.loader = loadData;
    }

    @Override
    public final void onLoadFailed(@NonNull Exception exc) {
        SourceLoadGenerator sourceGenerator = this.owner;
        ResourceModelLoader.LoadData loadData = this.loader;
        ResourceModelLoader.LoadData loadData2 = sourceGenerator.loadData;
        // Identity comparison, so a result from an earlier load is ignored.
        if (loadData2 != null && loadData2 == loadData) {
            SourceLoadGenerator sourceGenerator2 = this.owner;
            ResourceModelLoader.LoadData loadData3 = this.loader;
            ResourceFetcher fetcher = loadData3.fetcher;
            // Failure is reported against the generator's original key.
            sourceGenerator2.callback.notifyFailed(sourceGenerator2.originalKey, exc, fetcher, fetcher.getSourceType());
        }
    }

    @Override
    public final void onLoadSuccess(@Nullable Object obj) {
        SourceLoadGenerator sourceGenerator = this.owner;
        ResourceModelLoader.LoadData loadData = this.loader;
        ResourceModelLoader.LoadData loadData2 = sourceGenerator.loadData;
        if (loadData2 != null && loadData2 == loadData) {
            SourceLoadGenerator sourceGenerator2 = this.owner;
            ResourceModelLoader.LoadData loadData3 = this.loader;
            CachePolicy cachePolicy = sourceGenerator2.helper.cachePolicy;
            // Non-null data whose source type the cache policy can cache is parked in pendingData.
            // The generator is then re-dispatched to the source service instead of reporting
            // success directly.
            if (obj != null && cachePolicy.canCacheData(loadData3.fetcher.getSourceType())) {
                sourceGenerator2.pendingData = obj;
                sourceGenerator2.callback.dispatch(GeneratorCallback.RunMode.SWITCH_TO_SOURCE_SERVICE);
                return;
            }
            GeneratorCallback generatorCallback = sourceGenerator2.callback;
            DataKey dataKey = loadData3.key;
            ResourceFetcher fetcher = loadData3.fetcher;
            // Otherwise, including for null data, success is reported with the load key and the
            // original key.
            generatorCallback.notifySuccess(dataKey, obj, fetcher, fetcher.getSourceType(), sourceGenerator2.originalKey);
        }
    }
}
