package unnamed;

public interface Loader<T> {

    /** Stops any running load; the loaded items stay. */
    void stop();

    /** Drops a preload that has not been taken over yet. */
    void clear();

    void setListener(@androidx.annotation.NonNull Listener<T> listener);

    /** Starts loading in the background, for a later refresh to take over. */
    void load(@androidx.annotation.Nullable java.util.EnumSet<LoadOption.Option> filters);

    void refresh(@androidx.annotation.Nullable java.util.EnumSet<LoadOption.Option> filters);

    /** Receives a loader's items and tells it which data (cache, network) is still needed. */
    interface Listener<T> {
        @androidx.annotation.NonNull
        java.util.List<T> getItems();

        void prependItems(@androidx.annotation.NonNull java.util.ArrayList<? extends T> items);

        void appendItems(@androidx.annotation.NonNull java.util.ArrayList<? extends T> items);

        void replaceItems(@androidx.annotation.NonNull java.util.List<? extends T> items, boolean needsRefresh);

        @androidx.annotation.NonNull
        java.util.Collection<LoadStatus> computeFlags();

        void onFinished(boolean flag1, boolean flag2);

        void onFailure();
    }

    /**
     * Callback that receives the resulting state when a load finishes.
     */
    interface OnLoadListener<T> {
        void onLoaded(FeedSink.LoadState state);
    }

}
