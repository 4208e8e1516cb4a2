package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ObservedDataLoader extends LoadingState<FeedState> {

    @NonNull
    public final NewsfeedCategoriesLoader dataSource;

    public ObservedDataLoader(@NonNull LoadingHost host,
                               @NonNull NewsfeedCategoriesLoader dataSource) {
        super(host);
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public final LoadingState.Cancellable createTask(@NonNull LoadingState.Callback callback) {
        return new LiveDataObserver(callback);
    }

    public final class LiveDataObserver implements LoadingState.Cancellable, LoadCallback {

        public final LoadingState.Callback callback;

        public boolean disposed;

        public LiveDataObserver(LoadingState.Callback callback) {
            this.callback = callback;
            // Registers with dataSource when created. cancel only sets disposed and does not
            // unregister, so later results are dropped by the check in onLoaded.
            dataSource.addObserver(this);
        }

        @Override
        public final void onLoaded(@Nullable Object data) {
            final var categories = (NewsCategories) data;

            if (disposed) {
                return;
            }

            FeedState out = null;
            // Null categories are passed on as a null result.
            if (categories != null) {
                out = new FeedState(categories);
            }
            callback.onResult(out);
        }

        @Override
        public final void cancel() {
            disposed = true;
        }

        @Override
        public final void onFailed() {
            // A failure cancels the whole loader, not only this observer.
            ObservedDataLoader.this.cancel();
        }
    }
}
