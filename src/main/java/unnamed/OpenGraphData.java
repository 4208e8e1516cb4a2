package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The link preview of a post: the Open Graph tags of the linked page, and the site's own kind and
 * id of the content when the site is one the app plays inline.
 */
public final class OpenGraphData {
    /** Missing tags read as empty text. */
    public static final JsonParser3<OpenGraphData> PARSER = (JSONObject json) -> {
        OpenGraphData data = new OpenGraphData(json.optString("title"), json.optString("description"),
                json.optString("image"), json.optString("url"), json.optString("site"), json.optString("site_name"));
        data.innerType = json.optString("inner_type");
        data.innerId = json.optString("inner_id");
        return data;
    };

    public static final Writer JSON_WRITER = new Writer();

    @NonNull
    public final String title;
    @Nullable
    public final String description;
    @Nullable
    public final String imageUrl;
    @Nullable
    public final String url;
    @Nullable
    public final String site;
    @Nullable
    public final String siteName;
    @Nullable
    public String innerType;
    @Nullable
    public String innerId;

    public OpenGraphData(@NonNull String title, @Nullable String description, @Nullable String imageUrl,
            @Nullable String url, @Nullable String site, @Nullable String siteName) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        this.site = site;
        this.siteName = siteName;
    }

    /** Writes the title always and every other tag only when it has text. */
    public static final class Writer {
        @NonNull
        public JSONObject toJson(@NonNull OpenGraphData data) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("title", data.title);
            putIfSet(json, "description", data.description);
            putIfSet(json, "image", data.imageUrl);
            putIfSet(json, "url", data.url);
            putIfSet(json, "site", data.site);
            putIfSet(json, "site_name", data.siteName);
            putIfSet(json, "inner_type", data.innerType);
            putIfSet(json, "inner_id", data.innerId);
            return json;
        }

        private static void putIfSet(@NonNull JSONObject json, @NonNull String key, @Nullable String value)
                throws JSONException {
            if (!TextUtils.isEmpty(value)) {
                json.put(key, value);
            }
        }
    }
}
