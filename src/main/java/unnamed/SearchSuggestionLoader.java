package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.settings.SettingsManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the hot searches the search page offers before the user types (the news server's
 * v1/news/search with type "hot_search": an object of groups, each a list of query texts) and
 * hands them to the SuggestionManager as its hints; the first one becomes the search box's hint.
 */
public final class SearchSuggestionLoader {
    @NonNull
    public final NewsFeedBackend backend;
    public boolean loading;

    public SearchSuggestionLoader(@NonNull NewsFeedBackend backend) {
        this.backend = backend;
    }

    /** Asks the server again, unless a request is under way or the server is not known yet. */
    public void refresh() {
        FeedEndpoint hosts = backend.feedSettings.getHosts();
        if (loading || hosts == null) {
            return;
        }
        URL base = hosts.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath("v1/news/search")
                .appendQueryParameter("type", "hot_search")
                .appendQueryParameter("product", SettingsManager.getProductName(hosts.languageRegion));
        UrlParams.appendIfPresent(builder, "fbt_token", hosts.fbtToken);
        loading = true;
        Request request = new Request.Builder().url(builder.build().toString()).get().build();
        App.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ThreadUtils.postToMainThread(() -> loading = false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ArrayList<Suggestion> parsed = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        parsed = parse(body.string());
                    }
                } catch (JSONException | IOException e) {
                    parsed = null;
                }
                ArrayList<Suggestion> result = parsed;
                ThreadUtils.postToMainThread(() -> onLoaded(result));
            }
        });
    }

    /** Reads {group: [query...], ...}; each query becomes a TextSuggestion of its group. */
    @NonNull
    public static ArrayList<Suggestion> parse(@NonNull String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        ArrayList<Suggestion> result = new ArrayList<>();
        for (Iterator<String> it = root.keys(); it.hasNext(); ) {
            String group = it.next();
            JSONArray queries = root.optJSONArray(group);
            for (int i = 0; queries != null && i < queries.length(); i++) {
                String text = queries.optString(i);
                if (!text.isEmpty()) {
                    result.add(new TextSuggestion(group, text));
                }
            }
        }
        return result;
    }

    /** A failed load keeps the hot searches shown so far. */
    public void onLoaded(@Nullable ArrayList<Suggestion> suggestions) {
        loading = false;
        if (suggestions == null) {
            return;
        }
        SuggestionManager manager = SuggestionManager.getInstance();
        manager.hints.clear();
        manager.hints.addAll(suggestions);
        manager.hintText = suggestions.isEmpty() ? null : ((TextSuggestion) suggestions.get(0)).text;
        for (SuggestionManager.Listener listener : manager.observers) {
            listener.refresh();
        }
    }
}
