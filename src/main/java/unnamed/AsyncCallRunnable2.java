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
        RequestExecutor executor = loader.executor;
        LoadRequest request = loadCallback.request;
        NetworkClient client = executor.client;
        // The fetch cannot start without a network client, so a missing client fails immediately.
        if (client == null) {
            throw new IllegalStateException();
        }
        // Each run opens a new executor session for the fetch.
        new ManifestFetchTask(executor.new Session(), request, loader.requestQueue, client, false).execute(loadCallback);
    }
}
