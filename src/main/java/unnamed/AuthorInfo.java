package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image the social backend sends (thumbnails, covers, post pictures): where it is, its size and
 * its caption.
 */
public final class AuthorInfo {

    /**
     * Rejects an image without a size, since its aspect ratio lays out the view before it loads.
     */
    public static final JsonParser3<AuthorInfo> PARSER = new JsonParser3<AuthorInfo>() {
        @Override
        public AuthorInfo parse(@NonNull JSONObject json) throws JSONException {
            int width = json.optInt("width");
            int height = json.optInt("height");
            if (width == 0 || height == 0) {
                throw new JSONException("width & height can not be null on Thumbnail.");
            }
            return new AuthorInfo(json.optString("id"), json.optString("url"), json.optString("format"),
                    json.optString("preview_url"), width, height, json.optString("caption"));
        }
    };

    @NonNull
    public final String id;
    @NonNull
    public final String url;
    @NonNull
    public final String format;
    @Nullable
    public final String previewUrl;
    public final int width;
    public final int height;
    @Nullable
    public final String caption;

    public AuthorInfo(@NonNull String id, @NonNull String url, @NonNull String format, @Nullable String previewUrl,
            int width, int height, @Nullable String caption) {
        this.id = id;
        this.url = url;
        this.format = format;
        this.previewUrl = previewUrl;
        this.width = width;
        this.height = height;
        this.caption = caption;
    }
}
