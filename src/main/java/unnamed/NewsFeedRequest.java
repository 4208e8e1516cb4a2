/*
 * Requests news feed items from a fixed URL. buildUrl starts from that URL and adds fbt_token only
 * when it is non-empty, and appendQueryParams adds features, ac and lang on top of the superclass
 * parameters. parseResponse turns the parsed entries into feed items, passes them and the
 * experiments to the feedback tracker, and stores the server state in the app-wide feed state.
 * appendNewsPath adds nothing, so the given URL's path is used unchanged.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NewsFeedRequest extends NewsFeedRequest2 {
    @NonNull
    public final String url;

    public NewsFeedRequest(@NonNull String url, @NonNull ResultCallback callback,
                           @NonNull ContentRef contentRef, @NonNull CachedRequest cachedRequest,
                           @NonNull FeedbackTracker tracker) {
        super(callback, contentRef, -1, cachedRequest, tracker, false);
        this.url = url;
    }

    @NonNull
    @Override
    public final Uri.Builder buildUrl() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        NewsUrlUtils.appendQueryIfNotEmpty(builder, "fbt_token", config.endpoint.fbtToken);
        return builder;
    }

    @Override
    public final void appendQueryParams(@NonNull Uri.Builder builder) {
        super.appendQueryParams(builder);
        builder.appendQueryParameter("features", String.valueOf(config.features))
               .appendQueryParameter("ac", analyticsId)
               .appendQueryParameter("lang", LocaleUtils.toLanguageTag(Locale.getDefault()));
    }

    @NonNull
    @Override
    public final List<FeedEntry> parseResponse(@NonNull JsonParser parser, @NonNull String body) {
        HeaderBuilder factory = this.headerBuilder;
        String requestId = parser.requestId;
        String categoryName = parser.category;
        ArrayList list = factory.parseItems(parser.entries, requestId, null, categoryName);
        FeedbackTracker tracker = this.config2;
        tracker.trackFeedItems(list);
        tracker.setExperiments(parser.experiments);
        // Every parse overwrites the app-wide feed server state, so the most recently parsed
        // response wins.
        App.appState().getFeedState().serverState = parser.serverState;
        return list;
    }

    @Override
    public final void appendNewsPath(@NonNull Uri.Builder builder) { }
}
