package unnamed;

import com.opera.android.App;

/** The push fetcher of the news feed backend: its requests use the backend's services. */
public final class FeedPushFetcher extends PushFetcher {
    public FeedPushFetcher() {
        super(App.appState().getNewsFeedBackend().httpClient);
    }
}
