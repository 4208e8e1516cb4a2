package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a feed response's "articles" array, as the server sent it: its type, the fields
 * read before it becomes a feed item, and its whole JSON for HeaderBuilder.
 */
public final class ResponseEntry {
    @NonNull
    public final JSONObject json;
    @NonNull
    public final String type;
    @NonNull
    public final String title;
    @NonNull
    public final String[] imageUrls;
    @NonNull
    public final String sourceName;
    @Nullable
    public final String sourceLogoUrl;
    /** Seconds since the epoch. */
    public final long publishTime;

    public ResponseEntry(@NonNull JSONObject json) {
        this.json = json;
        this.type = json.optString("type");
        this.title = json.optString("title");
        // "thumbnails" wins over the single "thumbnail"; empty urls are dropped.
        ArrayList<String> urls = new ArrayList<>();
        JSONArray thumbnails = json.optJSONArray("thumbnails");
        if (thumbnails != null) {
            for (int i = 0; i < thumbnails.length(); i++) {
                String url = thumbnails.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        } else if (!TextUtils.isEmpty(json.optString("thumbnail"))) {
            urls.add(json.optString("thumbnail"));
        }
        this.imageUrls = urls.toArray(new String[0]);
        this.sourceName = json.optString("source_name");
        String logo = json.optString("publisher_logo");
        this.sourceLogoUrl = TextUtils.isEmpty(logo) ? null : logo;
        this.publishTime = json.optLong("publish_timestamp");
    }

    @NonNull
    public static ResponseEntry[] parseAll(@Nullable JSONArray array) {
        if (array == null) {
            return new ResponseEntry[0];
        }
        ArrayList<ResponseEntry> entries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                entries.add(new ResponseEntry(obj));
            }
        }
        return entries.toArray(new ResponseEntry[0]);
    }
}
