package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.settings.SettingsManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search box's suggestions, shared by every search page: the hot searches offered before the
 * user types (hints, the first one also as the box's hint text) and the keyword and publisher
 * suggestions fetched from the news server for the typed query (items). Observers are told when
 * the hot searches change (refresh) and when new suggestions arrived (updateSuggestions).
 * Queries go out one at a time: after a fetch starts, newer queries wait 500 ms as one pending
 * query (the latest), which the throttle task then sends.
 */
public final class SuggestionManager {
    /** Told when the search suggestions change. */
    public interface Listener {
        /** The hot searches (hints) changed. */
        void refresh();

        /** New suggestions for the typed query are in items. */
        void updateSuggestions();
    }

    /** The query being fetched, the one waiting behind it, and the pause between the two. */
    public final class QueryState {
        /** The latest query typed while another fetch runs; "" when none waits. */
        @NonNull
        public String query = "";
        /** The query whose suggestions are being fetched (or were fetched last). */
        @NonNull
        public String currentQuery = "";
        /** Whether a fetch was sent and its throttle pause has not ended yet. */
        public boolean isActive;
        /** Whether query holds a query that waits to be sent. */
        public boolean isPending;
        @NonNull
        public final Throttle refreshTask = new Throttle(this::onThrottleEnded);
        @NonNull
        public final Fetcher fetcher = new Fetcher();

        public void onThrottleEnded() {
            refreshTask.scheduled = false;
            if (!isPending) {
                isActive = false;
                return;
            }
            currentQuery = query;
            query = "";
            isPending = false;
            refreshTask.scheduled = true;
            ThreadUtils.postToMainThreadDelayed(refreshTask.task, 500);
            fetcher.fetch(currentQuery);
        }
    }

    /** Fetches the suggestions of one query url and hands them to the manager on the main thread. */
    public final class Fetcher {
        public void fetch(@NonNull final String url) {
            Request request = new Request.Builder().url(url).get().build();
            App.okHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    deliver(url, new ArrayList<>());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    ArrayList<SuggestionItem> parsed = new ArrayList<>();
                    try (ResponseBody body = response.body()) {
                        if (response.isSuccessful() && body != null) {
                            parsed = parse(body.string(), Uri.parse(url).getQueryParameter("query"));
                        }
                    } catch (JSONException e) {
                        parsed = new ArrayList<>();
                    }
                    deliver(url, parsed);
                }
            });
        }

        /** A failed or unreadable answer counts as no suggestions for that query. */
        public void deliver(@NonNull String url, @NonNull ArrayList<SuggestionItem> loaded) {
            ThreadUtils.postToMainThread(() -> onSuggestionsLoaded(url, loaded));
        }
    }

    @Nullable
    private static SuggestionManager instance;

    /** The hot searches; the search page lists them while the box is empty. */
    @NonNull
    public final ArrayList hints = new ArrayList<>();
    /** The hot search the box shows as its hint; null when there is none. */
    @Nullable
    public String hintText;
    /** The suggestions for the typed query. */
    @NonNull
    public final ArrayList<SuggestionItem> items = new ArrayList<>();
    @NonNull
    public final ListenerList<Listener> observers = new ListenerList<>();
    @NonNull
    public final QueryState queryState = new QueryState();

    @NonNull
    public static SuggestionManager getInstance() {
        if (instance == null) {
            instance = new SuggestionManager();
        }
        return instance;
    }

    /**
     * The news server's search url (v1/news/search) asking for the suggestions of the query in the
     * current edition: type "suggestion" (keywords and publishers) unless a publisher type key is
     * given. Null when the server is not known yet.
     */
    @Nullable
    public static String buildUrl(@NonNull String query, @Nullable String type) {
        FeedEndpoint hosts = App.appState().getNewsFeedBackend().feedSettings.getHosts();
        if (hosts == null || TextUtils.isEmpty(query)) {
            return null;
        }
        URL base = hosts.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath("v1/news/search")
                .appendQueryParameter("type", TextUtils.isEmpty(type) ? "suggestion" : type)
                .appendQueryParameter("query", query)
                .appendQueryParameter("product", SettingsManager.getProductName(hosts.languageRegion));
        UrlParams.appendIfPresent(builder, "fbt_token", hosts.fbtToken);
        return builder.build().toString();
    }

    /** Reads {"keywords": [text...], "publishers": [publisher...]}; publishers that don't parse are skipped. */
    @NonNull
    public static ArrayList<SuggestionItem> parse(@NonNull String json, @Nullable String query) throws JSONException {
        JSONObject root = new JSONObject(json);
        ArrayList<SuggestionItem> result = new ArrayList<>();
        JSONArray publishers = root.optJSONArray("publishers");
        for (int i = 0; publishers != null && i < publishers.length(); i++) {
            JSONObject publisher = publishers.optJSONObject(i);
            if (publisher == null) {
                continue;
            }
            try {
                PublisherInfo info = PublisherInfo.fromJson(publisher);
                result.add(new PublisherSearchSuggestion(info, query, "suggestion_tag"));
            } catch (JSONException e) {
                // An entry without id or name is no suggestion.
            }
        }
        JSONArray keywords = root.optJSONArray("keywords");
        for (int i = 0; keywords != null && i < keywords.length(); i++) {
            String keyword = keywords.optString(i);
            if (!TextUtils.isEmpty(keyword)) {
                result.add(new KeywordSuggestionItem(keyword, query));
            }
        }
        return result;
    }

    /** Keeps the suggestions of the query last sent and tells the observers; answers to older queries are dropped. */
    public void onSuggestionsLoaded(@NonNull String url, @NonNull ArrayList<SuggestionItem> loaded) {
        if (!url.equals(queryState.currentQuery)) {
            return;
        }
        items.clear();
        items.addAll(loaded);
        for (Listener listener : observers) {
            listener.updateSuggestions();
        }
    }
}
