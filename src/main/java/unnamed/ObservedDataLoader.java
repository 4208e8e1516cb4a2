/*
 * Adapts a newsfeed categories loader into a LoadingState of FeedState. Each task created for a
 * request registers a LiveDataObserver with the data source. When categories arrive, the observer
 * turns them into a FeedState and passes it to that request's callback, unless the task was
 * cancelled. A load failure cancels the whole outer loader.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ObservedDataLoader extends LoadingState<FeedState> implements LazyValue2.Source<FeedState> {

    @NonNull
    public final NewsfeedCategoriesLoader dataSource;

    public ObservedDataLoader(@NonNull ConnectivityMonitor host,
                               @NonNull NewsfeedCategoriesLoader dataSource) {
        super(host);
        this.dataSource = dataSource;
    }

    @Override
    public final void addObserver(@NonNull LoadCallback<FeedState> callback) {
        addCallback(callback);
    }

    @NonNull
    @Override
    public final LoadingState.Cancellable createTask(@NonNull ResultCallback callback) {
        return new LiveDataObserver(callback);
    }

    public final class LiveDataObserver implements LoadingState.Cancellable, LoadCallback {

        public final ResultCallback callback;

        /**
         * Set by cancel; once true, later onLoaded calls deliver nothing.
         */
        public boolean disposed;

        public LiveDataObserver(ResultCallback callback) {
            this.callback = callback;
            // Registration happens in the constructor, so creating a task is enough to start
            // listening for results.
            dataSource.addCallback(this);
        }

        @Override
        public final void onLoaded(@Nullable Object data) {
            // The cast runs before the disposed check; a null data value casts without error.
            final var categories = (NewsfeedCategories) data;

            if (disposed) {
                return;
            }

            FeedState out = null;
            // Null categories yield a null result rather than being skipped, so the callback is
            // still called.
            if (categories != null) {
                out = new FeedState(categories.categories, categories.visibleCategories, categories.endpoint.languageRegion);
                // The news device id is the account's user id (as ApiRequest sends it).
                out.deviceId = categories.userId;
            }
            callback.onResult(out);
        }

        @Override
        public final void cancel() {
            disposed = true;
        }

        @Override
        public final void onFailed() {
            // A failure is not reported to this task's callback; it cancels the enclosing loader
            // instead.
            ObservedDataLoader.this.cancel();
        }
    }
}
