package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed feed response: its entries and the request-wide fields that the feed requests hand on
 * to HeaderBuilder and FeedbackTracker (trackingId is the response's infra_feedback).
 */
public final class JsonParser {
    @NonNull
    public final ResponseEntry[] entries;
    @Nullable
    public final String requestId;
    @Nullable
    public final String trackingId;
    @Nullable
    public final String category;
    @NonNull
    public final Map<String, String> experiments;
    /** The server's feed state that came with the answer (NewsFeedRequest keeps it in the feed state). */
    @Nullable
    public String serverState;

    public JsonParser(@NonNull ResponseEntry[] entries, @Nullable String requestId,
            @Nullable String trackingId, @Nullable String category, @NonNull Map<String, String> experiments) {
        this.entries = entries;
        this.requestId = requestId;
        this.trackingId = trackingId;
        this.category = category;
        this.experiments = experiments;
    }

    @NonNull
    public static JsonParser parse(@NonNull JSONObject json) throws JSONException {
        HashMap<String, String> experiments = new HashMap<>();
        JSONObject exp = json.optJSONObject("experiments");
        if (exp != null) {
            Iterator<String> keys = exp.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                experiments.put(key, exp.getString(key));
            }
        }
        return new JsonParser(ResponseEntry.parseAll(json.optJSONArray("articles")),
                json.optString("request_id", null), json.optString("infra_feedback", null),
                json.optString("category", null), experiments);
    }
}
