package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.net.URL;

/**
 * Where the RSS cards load from (App.rssConfig, shared by every RSS feed): the feed of each of the source's
 * categories on the news server, asked for a refresh. No address while the server is not known yet.
 */
public final class RssConfig {
    @Nullable
    public String categoryUrl(int category) {
        FeedEndpoint hosts = App.appState().getNewsFeedBackend().feedSettings.getHosts();
        if (hosts == null) {
            return null;
        }
        URL base = hosts.newsFeedUrl;
        return new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath("v1/news/category").appendPath(Integer.toString(category))
                .build().toString();
    }

    @NonNull
    public String requestBody() {
        return "action=refresh";
    }
}
