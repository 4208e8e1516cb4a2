/*
 * Holds one feed channel, read from a JSON object by fromJson; the static parser exposes the same
 * reader wherever a JsonParser3 is expected.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelInfo {
    /** Reads a channel as fromJson does, for the channel lists of the feed config. */
    @NonNull
    public static final JsonParser3<ChannelInfo> parser = ChannelInfo::fromJson;

    @NonNull
    public final String id;

    @NonNull
    public final String name;

    @Nullable
    public final String thumbnail;

    @Nullable
    public final String pageUrl;

    public final boolean subscribed;

    /**
     * Null when the JSON lacks badge_active_interval_hour, so a missing value stays distinct from
     * an explicit 0.
     */
    @Nullable
    public final Integer badgeActiveIntervalHour;

    @Nullable
    public final String fgIconSelected;

    @Nullable
    public final String fgIconUnselected;

    /**
     * Boxed, yet the constructor takes a primitive boolean, so it is never null on an instance
     * built through it.
     */
    public final Boolean disableH5PullRefresh;

    public ChannelInfo(@NonNull String id, @NonNull String name, @Nullable String thumbnail,
                @Nullable String pageUrl, boolean subscribed,
                @Nullable Integer badgeActiveIntervalHour,
                @Nullable String fgIconSelected, @Nullable String fgIconUnselected, boolean disableH5PullRefresh) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.pageUrl = pageUrl;
        this.subscribed = subscribed;
        this.badgeActiveIntervalHour = badgeActiveIntervalHour;
        this.fgIconSelected = fgIconSelected;
        this.fgIconUnselected = fgIconUnselected;
        this.disableH5PullRefresh = disableH5PullRefresh;
    }

    /**
     * Only id and name are required: if either is missing, getString throws JSONException. Missing
     * optional strings become null, and subscribed and disableH5PullRefresh become false.
     */
    public static ChannelInfo fromJson(JSONObject object) throws JSONException {
        String id = object.getString("id");
        String name = object.getString("name");
        String thumbnail = object.optString("thumbnail", null);
        String pageUrl = object.optString("page_url", null);
        boolean disableH5PullRefresh = object.optBoolean("disable_h5_pull_refresh", false);
        object.optString("location", null);
        boolean subscribed = object.optBoolean("subscribed");
        Integer badgeActiveIntervalHour;
        // has is checked first so a missing key yields null instead of getInt throwing; a present
        // value that is not a number, such as "abc", still throws JSONException.
        if (object.has("badge_active_interval_hour")) {
            badgeActiveIntervalHour = object.getInt("badge_active_interval_hour");
        } else {
            badgeActiveIntervalHour = null;
        }
        String fgIconSelected = object.optString("fg_icon_selected", null);
        String fgIconUnselected = object.optString("fg_icon_unselected", null);
        return new ChannelInfo(id, name, thumbnail, pageUrl, subscribed, badgeActiveIntervalHour, fgIconSelected, fgIconUnselected, disableH5PullRefresh);
    }
}
