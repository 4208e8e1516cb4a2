package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One entry the news backend sends in a feed page (an article, a cluster, a group, ...), told
 * apart by its type. The same record also describes a third-party video source that clips may
 * play: its source type, the script injected into its player page, the player url template (with
 * "$ID" for the video id) and the url prefix whose loads the player intercepts.
 */
public class FeedEntry implements FeedContent {
    /** The entry type as the backend names it ("normal", "multi_image", "top_news", ...). */
    @NonNull
    public final String type;
    /** The title of the entry, when it has one (groups show it as their header). */
    @Nullable
    public String kind;
    @NonNull
    public final String sourceType;
    /** The same value as {@link #sourceType}, under the name some callers read. */
    @NonNull
    public final String feedType;
    @Nullable
    public final String scriptUrl;
    @Nullable
    public final String urlTemplate;
    @Nullable
    public final String interceptPrefix;

    public FeedEntry(@NonNull String type) {
        this.type = type;
        this.sourceType = type;
        this.feedType = type;
        this.scriptUrl = null;
        this.urlTemplate = null;
        this.interceptPrefix = null;
    }

    /** Reads a stored third-party video source, under the keys of the feed config ("third_party_sources_supported"). */
    public static final JsonParser3<FeedEntry> entryConverter = json -> new FeedEntry(json.optString("name"),
            json.optString("inject_url"), json.optString("player_url_template"), json.optString("intercept_url", null));

    /** Writes a third-party video source back under the keys entryConverter reads. */
    public static final JsonItemWriter playerOptionCodec = item -> {
        FeedEntry entry = (FeedEntry) item;
        org.json.JSONObject json = new org.json.JSONObject();
        json.put("name", entry.sourceType);
        json.put("inject_url", entry.scriptUrl);
        json.put("player_url_template", entry.urlTemplate);
        json.put("intercept_url", entry.interceptPrefix);
        return json;
    };

    /** A third-party video source. */
    public FeedEntry(@NonNull String sourceType, @Nullable String scriptUrl, @Nullable String urlTemplate,
            @Nullable String interceptPrefix) {
        this.type = sourceType;
        this.sourceType = sourceType;
        this.feedType = sourceType;
        this.scriptUrl = scriptUrl;
        this.urlTemplate = urlTemplate;
        this.interceptPrefix = interceptPrefix;
    }

}
