/*
 * A ValueListener that branches on kind. Kind 0 takes a CachedRequest and, by the prompter's
 * prompt style, either asks the news feed backend to fetch a popup or sends an authenticated JSON
 * request for popup keys. Any other kind stores a FeedConfig on a FreeBrowsingTokenManager and
 * schedules a toast task on the main thread one second later.
 */
package unnamed;

import android.net.Uri;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.notifications.SystemNotificationPrompter;

import java.net.URL;

public final class PopupFetchCallback implements ValueListener {
    public final int kind;
    public final Object target;

    public PopupFetchCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0:
                final CachedRequest cachedRequest = (CachedRequest)o;
                final SystemNotificationPrompter systemNotificationPrompter = (SystemNotificationPrompter)this.target;
                systemNotificationPrompter.getClass();
                // The style comes from a static method; styles other than 3 and 4 do nothing.
                final int promptStyle = SystemNotificationPrompter.getPromptStyle();
                if (promptStyle == 3) {
                    App.appState().getNewsFeedBackend().fetchPopup(cachedRequest, new PopupFetchListener(systemNotificationPrompter));
                    return;
                }
                if (promptStyle == 4) {
                    final NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                    final ValueConsumer valueConsumer = new ValueConsumer(systemNotificationPrompter, 0);
                    final RecommendationServices recommendationServices = backend.httpClient;
                    recommendationServices.getClass();
                    final URL url = cachedRequest.endpoint.newsFeedUrl;
                    final Uri.Builder builder = new Uri.Builder();
                    // Keeps the feed URL's scheme, authority and path and appends v1/popup/keys,
                    // e.g. path /feed becomes /feed/v1/popup/keys.
                    final Uri.Builder keysUriBuilder = builder.scheme(url.getProtocol()).encodedAuthority(url.getAuthority()).encodedPath(url.getPath()).appendEncodedPath("v1/popup/keys");
                    final String keysUrl = keysUriBuilder.build().toString();
                    final JsonRequest jsonRequest = new JsonRequest(keysUrl, "application/json", "");
                    // Authentication is required on the request before it is handed to the client.
                    jsonRequest.requiresAuth = true;
                    recommendationServices.client.send(jsonRequest, new KeysResponseHandler(valueConsumer));
                    return;
                }
                return;
            default:
                final FeedConfig config = (FeedConfig)o;
                final FreeBrowsingTokenManager freeBrowsingTokenManager = (FreeBrowsingTokenManager)this.target;
                // The config is stored before the task is posted, so the delayed task runs after
                // the new config is in place.
                freeBrowsingTokenManager.feedConfig = config;
                ThreadUtils.postToMainThreadDelayed(new FreeBrowsingToastTask(freeBrowsingTokenManager, false), 1000L);
        }
    }
}
