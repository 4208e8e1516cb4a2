package unnamed;

public final class AsyncCallRunnable2 implements Runnable {
    public final NewsfeedCategoriesLoader.LoadOperation callback;

    public AsyncCallRunnable2(NewsfeedCategoriesLoader.LoadOperation loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void run() {
        NewsfeedCategoriesLoader.LoadOperation loadCallback = this.callback;
        NewsfeedCategoriesLoader loader = loadCallback.loader;
        RecommendationServices executor = loader.recommendationServices;
        CachedRequest request = loadCallback.request;
        FeedbackTracker client = executor.feedbackTracker;
        // The fetch cannot start without the feedback tracker, so a missing tracker fails immediately.
        if (client == null) {
            throw new IllegalStateException();
        }
        // Each run sends its fetch through the services' client.
        new CategoryManifestLoader(executor.client, request, loader.requestQueue, client, false).fetchManifest(loadCallback);
    }
}
