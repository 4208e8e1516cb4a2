/*
 * Glide loader that uses the model itself as the loaded data. Factory.build returns one shared
 * loader, and buildLoadData keys each load by its model. IdentityDataFetcher then hands that same
 * model straight back, so the next stage receives the model object unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One instance serves every model type; build casts it to the requested type.
     */
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    public static final class Factory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final Factory<?> INSTANCE = new Factory<>();

        @Override
        @NonNull
        public final ModelLoader<Model, Model> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
        }

        @Override
        public final void teardown() {
            // The shared loader holds nothing to release.
        }
    }

    public static final class IdentityDataFetcher<Model> implements DataFetcher<Model> {

        /**
         * The model given to buildLoadData, which is returned as the data.
         */
        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        @NonNull
        public final Class<Model> getDataClass() {
            // The data class is the model's runtime class, so it can be narrower than Model.
            return (Class<Model>) model.getClass();
        }

        @Override
        public final void cleanup() {

        }

        @Override
        public final void cancel() {

        }

        @Override
        public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> callback) {
            // Delivers at once on the calling thread; nothing is loaded, so there is nothing to
            // cancel or clean up.
            callback.onDataReady(model);
        }

        @Override
        @NonNull
        public final com.bumptech.glide.load.DataSource getDataSource() {
            // Reported to Glide as local data.
            return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }

    @Override
    public final ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // ObjectKey makes the cache key depend on the model's equals and hashCode; width, height
        // and options are not part of it.
        return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(model),
                new IdentityDataFetcher<>(model));
    }

    @Override
    public final boolean handles(@NonNull Model model) {
        // Every model is accepted.
        return true;
    }
}
