package unnamed;

public final class AsyncCallRunnable2 implements Runnable {
    public final NewsfeedCategoriesLoader.LoadCallback callback;

    public AsyncCallRunnable2(NewsfeedCategoriesLoader.LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void run() {
        NewsfeedCategoriesLoader.LoadCallback loadCallback = this.callback;
        NewsfeedCategoriesLoader loader = loadCallback.this$0;
        RecommendationServices executor = loader.recommendationServices;
        LoadRequest request = loadCallback.request;
        FeedbackTracker client = executor.feedbackTracker;
        // The fetch cannot start without the feedback tracker, so a missing tracker fails immediately.
        if (client == null) {
            throw new IllegalStateException();
        }
        // Each run sends its fetch through the services' client.
        new ManifestFetchTask(executor.client, request, loader.requestQueue, client, false).execute(loadCallback);
    }
}
