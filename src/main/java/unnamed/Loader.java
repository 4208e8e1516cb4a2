package unnamed;

public interface Loader<T> {

    /**
     * Callback that receives the resulting state when a load finishes.
     */
    interface OnLoadListener<T> {
        void onLoaded(FeedSink.LoadState state);
    }

}
