package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** One banner of the community discover page: its picture and the deep link a tap opens. */
public final class DiscoverBanner {
    public static final JsonParser3<DiscoverBanner> PARSER = json -> {
        String link = json.optString("link");
        if (TextUtils.isEmpty(link)) {
            throw new JSONException("Banner without link");
        }
        return new DiscoverBanner(json.optString("id", link), json.optString("image_url", null), link);
    };

    @NonNull
    public final String id;
    @Nullable
    public final String imageUrl;
    @NonNull
    public final String link;

    public DiscoverBanner(@NonNull String id, @Nullable String imageUrl, @NonNull String link) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
