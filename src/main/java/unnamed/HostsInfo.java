package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** The news feed host and the article detail host named by a config. */
public final class HostsInfo {
    @Nullable
    public final String primaryUrl;
    @Nullable
    public final String secondaryUrl;

    public HostsInfo(@Nullable String primaryUrl, @Nullable String secondaryUrl) {
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }

    @NonNull
    public static HostsInfo fromJson(@NonNull JSONObject json) {
        return new HostsInfo(json.optString("news_feed_host", null), json.optString("article_detail_host", null));
    }
}
