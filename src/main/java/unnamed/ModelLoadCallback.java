/*
 * Callback for one fetch that a SourceLoadGenerator started for one LoadData. Both results are
 * acted on only while the generator's current loadData is this same object, so callbacks from a
 * load that has since been replaced or cleared are ignored. A failure is reported with the
 * generator's original key. A success is either parked on the generator, with a switch to the
 * source service, or reported at once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
        ResourceModelLoader.LoadData currentLoadData = sourceGenerator.loadData;
        // This is an identity comparison, not equals: an equal but different LoadData does not
        // match.
        if (currentLoadData != null && currentLoadData == loadData) {
            SourceLoadGenerator owner = this.owner;
            ResourceModelLoader.LoadData loader = this.loader;
            ResourceFetcher fetcher = loader.fetcher;
            owner.callback.notifyFailed(owner.originalKey, exc, fetcher, fetcher.getSourceType());
        }
    }

    @Override
    public final void onLoadSuccess(@Nullable Object data) {
        SourceLoadGenerator sourceGenerator = this.owner;
        ResourceModelLoader.LoadData loadData = this.loader;
        ResourceModelLoader.LoadData currentLoadData = sourceGenerator.loadData;
        if (currentLoadData != null && currentLoadData == loadData) {
            SourceLoadGenerator owner = this.owner;
            ResourceModelLoader.LoadData loader = this.loader;
            CachePolicy cachePolicy = owner.helper.cachePolicy;
            // Null data is never parked; it goes to notifySuccess, just like data whose source
            // type the cache policy rejects.
            if (data != null && cachePolicy.canCacheData(loader.fetcher.getSourceType())) {
                owner.pendingData = data;
                owner.callback.dispatch(GeneratorCallback.RunMode.SWITCH_TO_SOURCE_SERVICE);
                return;
            }
            GeneratorCallback generatorCallback = owner.callback;
            DataKey dataKey = loader.key;
            ResourceFetcher fetcher = loader.fetcher;
            // Success reports both the loader's own key and the generator's original key.
            generatorCallback.notifySuccess(dataKey, data, fetcher, fetcher.getSourceType(), owner.originalKey);
        }
    }
}
