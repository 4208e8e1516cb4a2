package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Writers of the feed config's lists to the preferences.
 */
public final class FilterCodecs {
    private FilterCodecs() {
    }

    /** Writes a ChannelInfo under the keys ChannelInfo.fromJson reads. */
    @NonNull
    public static final JsonItemWriter defaultCodec = item -> {
        ChannelInfo channel = (ChannelInfo) item;
        JSONObject json = new JSONObject();
        json.put("id", channel.id);
        json.put("name", channel.name);
        json.putOpt("thumbnail", channel.thumbnail);
        json.putOpt("page_url", channel.pageUrl);
        json.put("subscribed", channel.subscribed);
        json.putOpt("badge_active_interval_hour", channel.badgeActiveIntervalHour);
        json.putOpt("fg_icon_selected", channel.fgIconSelected);
        json.putOpt("fg_icon_unselected", channel.fgIconUnselected);
        json.put("disable_h5_pull_refresh", channel.disableH5PullRefresh);
        return json;
    };
}
