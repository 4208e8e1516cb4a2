package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video of a social post: its stream addresses, size, thumbnail and the sizes it is offered in.
 */
public final class Video extends Item {
    private static final String[] STYLE_NAMES = {"", "video", "live"};

    /**
     * A video needs an id, a size and a thumbnail; without them the whole item is rejected.
     */
    public static final JsonParser3<Video> PARSER = (JSONObject json) -> {
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) {
            throw new JSONException("id can't be empty for a Video");
        }
        int width = json.optInt("width");
        int height = json.optInt("height");
        if (width == 0 || height == 0) {
            throw new JSONException("width & height can not be null on Video.");
        }
        if (!json.has("thumbnail")) {
            throw new JSONException("thumbnail can't be empty for a Post");
        }
        AuthorInfo thumbnail = AuthorInfo.PARSER.parse(json.getJSONObject("thumbnail"));
        String sourceType = json.optString("source_type");
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "normal";
        }
        String url = json.optString("url");
        Rates rates = json.has("rates") ? Rates.PARSER.parse(json.getJSONObject("rates")) : null;
        String styleName = json.has("style_type") ? json.optString("style_type") : "video";
        int style = 1;
        for (int i = 0; i < STYLE_NAMES.length; i++) {
            if (STYLE_NAMES[i].equals(styleName)) {
                style = i + 1;
                break;
            }
        }
        Video video = new Video(id, thumbnail, rates, json.optString("format"), sourceType,
                json.optString("source_video_id"), url, json.optString("m3u8_url", null),
                json.optString("download_url", url), json.optBoolean("has_audio", false), width, height,
                json.optLong("size"), json.optInt("duration"), style, json.optLong("history_time"),
                json.optLong("watch_video_time"));
        video.groupId = json.optInt("group_id");
        video.parseBase(json);
        return video;
    };

    public static final Serializer SERIALIZER = new Serializer();

    @NonNull
    public final String id;
    @NonNull
    public final AuthorInfo thumbnail;
    @Nullable
    public final Rates rates;
    @NonNull
    public final String format;
    @NonNull
    public String sourceType;
    @Nullable
    public final String sourceVideoId;
    @NonNull
    public final String url;
    @Nullable
    public final Uri m3u8Url;
    @Nullable
    public final String downloadUrl;
    public final boolean hasAudio;
    public final int width;
    public final int height;
    public final long size;
    public final int duration;
    public final int styleType;
    /** When the clip was last watched, and how far (ms); the watched-clips history updates both. */
    public long historyTime;
    public long watchVideoTime;
    /** The comment group of the clip; its comment rows are built for it. */
    public int groupId;

    public Video(@NonNull String id, @NonNull AuthorInfo thumbnail, @Nullable Rates rates, @NonNull String format,
            @NonNull String sourceType, @Nullable String sourceVideoId, @NonNull String url, @Nullable String m3u8Url,
            @Nullable String downloadUrl, boolean hasAudio, int width, int height, long size, int duration,
            int styleType, long historyTime, long watchVideoTime) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.rates = rates;
        this.format = format;
        this.sourceType = sourceType;
        this.sourceVideoId = sourceVideoId;
        this.url = url;
        this.m3u8Url = TextUtils.isEmpty(m3u8Url) ? null : Uri.parse(m3u8Url);
        this.downloadUrl = downloadUrl;
        this.hasAudio = hasAudio;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.styleType = styleType;
        this.historyTime = historyTime;
        this.watchVideoTime = watchVideoTime;
    }

    /**
     * A video on this device, shown in its post while the post uploads: it plays from the file's uri and keeps the file's path.
     */
    public Video(@NonNull String id, @NonNull AuthorInfo thumbnail, @NonNull String filePath, @NonNull String sourceType,
            @NonNull String format, boolean hasAudio, int width, int height, long size, int duration, @NonNull Uri uri,
            int styleType) {
        this(id, thumbnail, null, format, sourceType, null, uri.toString(), null, filePath, hasAudio, width, height, size,
                duration, styleType, 0L, 0L);
    }

    public final boolean isLive() {
        return "live".equals(sourceType);
    }

    /** Played from its own URL (source type "normal"), not through a provider's URL template. */
    public final boolean isDirect() {
        return "normal".equals(sourceType);
    }

    /** Streamed over HLS rather than fetched as one file. */
    public final boolean isStreaming() {
        return m3u8Url != null;
    }

    public final boolean isPlayable() {
        return !TextUtils.isEmpty(url) || m3u8Url != null;
    }

    public static final class Serializer {
        @NonNull
        public JSONObject toJson(@NonNull Video video) throws JSONException {
            JSONObject json = new JSONObject();
            json.putOpt("id", video.id);
            json.putOpt("width", video.width);
            json.putOpt("height", video.height);
            json.putOpt("format", video.format);
            json.putOpt("has_audio", video.hasAudio);
            json.putOpt("source_video_id", video.sourceVideoId);
            json.putOpt("size", video.size);
            json.putOpt("duration", video.duration);
            json.putOpt("source_type", video.sourceType);
            json.putOpt("url", video.url);
            if (video.m3u8Url != null) {
                json.putOpt("m3u8_url", video.m3u8Url.toString());
            }
            json.putOpt("download_url", video.downloadUrl);
            JSONObject thumb = new JSONObject();
            AuthorInfo image = video.thumbnail;
            thumb.put("id", image.id);
            thumb.put("width", image.width);
            thumb.put("height", image.height);
            thumb.put("url", image.url);
            thumb.put("format", image.format);
            thumb.put("preview_url", image.previewUrl);
            thumb.put("caption", image.caption);
            json.putOpt("thumbnail", thumb);
            if (video.rates != null) {
                json.putOpt("rates", Rates.SERIALIZER.serialize(video.rates));
            }
            json.putOpt("watch_video_time", video.watchVideoTime);
            json.putOpt("style_type", STYLE_NAMES[Math.max(0, Math.min(STYLE_NAMES.length, video.styleType) - 1)]);
            json.putOpt("history_time", video.historyTime);
            json.putOpt("group_id", video.groupId);
            return json;
        }
    }

    /**
     * The byte sizes of the video at each resolution the backend offers it in.
     */
    public static final class Rates {
        public enum Key {
            P144("p144"), P240("p240"), P360("p360"), P480("p480"), P540("p540"), P720("p720");

            @NonNull
            public final String jsonKey;

            Key(@NonNull String jsonKey) {
                this.jsonKey = jsonKey;
            }
        }

        public static final JsonParser3<Rates> PARSER = new JsonParser3<Rates>() {
            @Override
            public Rates parse(@NonNull JSONObject json) {
                Rates rates = new Rates();
                for (Key key : Key.values()) {
                    long value = json.optLong(key.jsonKey);
                    if (value > 0) {
                        rates.values.put(key, value);
                    }
                }
                return rates;
            }
        };

        public static final Serializer SERIALIZER = new Serializer();

        @NonNull
        public final EnumMap<Key, Long> values = new EnumMap<>(Key.class);

        public final long get(@NonNull Key key) {
            Long value = values.get(key);
            return value == null ? 0L : value;
        }

        public static final class Serializer {
            @NonNull
            public JSONObject serialize(@NonNull Rates rates) throws JSONException {
                JSONObject json = new JSONObject();
                for (Key key : Key.values()) {
                    long value = rates.get(key);
                    if (value > 0) {
                        json.put(key.jsonKey, value);
                    }
                }
                return json;
            }
        }
    }
}
