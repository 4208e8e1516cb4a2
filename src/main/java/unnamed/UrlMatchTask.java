package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

/**
 * Run on the main thread, where the feed's backend config is kept (NewsFeedRequestMonitor.config): whether the
 * url is a page of the news backend's host.
 */
public final class UrlMatchTask implements Callable<Boolean> {
    @NonNull
    public final String url;

    public UrlMatchTask(@NonNull String url) {
        this.url = url;
    }

    @Override
    public Boolean call() {
        NewsFeedConfig2 config = NewsFeedRequestMonitor.config;
        String host = Uri.parse(url).getHost();
        return config != null && host != null && host.equals(config.endpoint.newsFeedUrl.getHost());
    }
}
