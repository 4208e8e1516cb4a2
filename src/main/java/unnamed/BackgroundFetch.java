package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpCache;

/** Looks a page up in the HTTP cache off the main thread, for a page preload. */
public final class BackgroundFetch implements ValueProvider<Boolean> {
    @NonNull
    public final HttpCache fetcher;
    @NonNull
    public final String url;
    @NonNull
    public final PageResponseHandler handler;

    public BackgroundFetch(@NonNull HttpCache fetcher, @NonNull String url, @NonNull PageResponseHandler handler) {
        this.fetcher = fetcher;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public Boolean get() {
        return handler.handle(fetcher.get(url));
    }
}
