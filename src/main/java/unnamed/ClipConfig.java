package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip service's configuration: replay and preview limits, slide styles, creator urls, hosts
 * to verify, filters and channels, and the HTTP DNS settings. PARSER reads the keys that
 * ClipConfigCallback stores under "clip_config".
 */
public final class ClipConfig {
    public static final JsonParser3<ClipConfig> PARSER = ClipConfig::new;

    public final int videoReplayLimit;
    public final double clipVideoPreviewRatio;
    @NonNull
    public final List<String> shareWhitelist = new ArrayList<>();
    public final int newsDetailClipSlideStyle;
    public final int clipDetailClipSlideStyle;
    public final int clipListClipSlideStyle;
    @Nullable
    public final String weMediaArticlePublishUrl;
    @Nullable
    public final String weMediaArticlePreviewUrl;
    @Nullable
    public final String weMediaRegisterUrl;
    public final int shortVideoPlayStyle;
    @NonNull
    public final ArrayList<HostVerify> hostsVerify = new ArrayList<>();
    @Nullable
    public final HostVerify videoHostVerify;
    @NonNull
    public final ArrayList<MessageFilter> weMediaMyArticleFilter = new ArrayList<>();
    @NonNull
    public final List<MessageFilter> clipChannels = new ArrayList<>();
    public final long cellularBitrateThreshold;
    @Nullable
    public final String httpDnsUrl;
    public final int httpDnsTtl;
    /** The quality key (VideoModes) a player picks its track by when the user chose none; auto without one. */
    @NonNull
    public final String videoQuality;

    public ClipConfig(@NonNull JSONObject json) {
        videoReplayLimit = json.optInt("video_replay_limit");
        clipVideoPreviewRatio = json.optDouble("clip_video_preview_ratio", 0);
        JSONArray whitelist = json.optJSONArray("share_whitelist");
        if (whitelist != null) {
            for (int i = 0; i < whitelist.length(); i++) {
                shareWhitelist.add(whitelist.optString(i));
            }
        }
        newsDetailClipSlideStyle = json.optInt("news_detail_clip_slide_style");
        clipDetailClipSlideStyle = json.optInt("clip_detail_clip_slide_style");
        clipListClipSlideStyle = json.optInt("clip_list_clip_slide_style");
        weMediaArticlePublishUrl = json.optString("we_media_article_publish_url", null);
        weMediaArticlePreviewUrl = json.optString("we_media_article_preview_url", null);
        weMediaRegisterUrl = json.optString("we_media_register_url", null);
        shortVideoPlayStyle = json.optInt("SHORT_VIDEO_PLAY_STYLE");
        JSONArray hosts = json.optJSONArray("hosts_verify");
        if (hosts != null) {
            for (int i = 0; i < hosts.length(); i++) {
                JSONObject host = hosts.optJSONObject(i);
                if (host != null) {
                    hostsVerify.add(HostVerify.fromJson(host));
                }
            }
        }
        JSONObject videoHost = json.optJSONObject("video_host_verify");
        videoHostVerify = videoHost != null ? HostVerify.fromJson(videoHost) : null;
        JSONArray filters = json.optJSONArray("we_media_my_article_filter");
        if (filters != null) {
            for (int i = 0; i < filters.length(); i++) {
                JSONObject filter = filters.optJSONObject(i);
                if (filter != null) {
                    weMediaMyArticleFilter.add(new MessageFilter(filter.optString("k"), filter.optString("v")));
                }
            }
        }
        JSONArray channels = json.optJSONArray("clip_channels");
        if (channels != null) {
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.optJSONObject(i);
                if (channel != null) {
                    clipChannels.add(new MessageFilter(channel.optString("id"), channel.optString("name")));
                }
            }
        }
        cellularBitrateThreshold = json.optLong("cellular_bitrate_threshold");
        httpDnsUrl = json.optString("http_dns_url", null);
        httpDnsTtl = json.optInt("http_dns_ttl");
        videoQuality = json.optString("video_quality", "auto");
    }
}
