/*
 * Groups unrelated helpers and callbacks in one class. It holds a size-label lookup, a record
 * field reader, two string builders and a format hand-off, next to the clip post writer and the
 * chunk task reader. The two JSON methods use fixed key names: toJson extends the feed item object
 * with clip keys, and parse builds a task only when both the chunk and handle objects are present.
 */
package unnamed;

import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnSessionTrackingFailedListener;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;

/**
 * The JSON writer of clip posts (ClipPost.SERIALIZER) and reader of stored chunk upload tasks, plus
 * small static helpers; as Adjust's session listener and as a failure listener it ignores failures,
 * and as a player event it tells a player listener of the first rendered frame.
 */
public final class JsonCodecs implements OnSessionTrackingFailedListener, Callbacks.FailureListener, JsonSerializer,
        JsonParser3<Object>, ListenerSet.Event {
    /**
     * Maps 1 to 8 onto xs, s, m, l, xl, xxl, 3xl and 4xl. Any other value reaches throw null,
     * which raises a NullPointerException.
     */
    public static String toSizeLabel(int num) {
        switch (num) {
            case 1:
                return "xs";
            case 2:
                return "s";
            case 3:
                return "m";
            case 4:
                return "l";
            case 5:
                return "xl";
            case 6:
                return "xxl";
            case 7:
                return "3xl";
            case 8:
                return "4xl";
            default:
                throw null;
        }
    }

    /**
     * Stores one aligned value from the stream into the record under key, index and type. It
     * returns offset plus length whatever was read: offset 8 with length 4 gives 12.
     */
    public static int readInto(DataInputStream dataInputStream, RecordBase record, int key, int index, int type, int offset, int length) throws IOException {
        AttributeSupport.store(record, key, index, type, AttributeSupport.readAligned(dataInputStream));
        return offset + length;
    }

    /**
     * Note the argument order, value first: concatWrap(3, "(", ")") gives "(3)".
     */
    public static String concatWrap(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Changes the caller's builder and returns its whole content, not just the two parts added
     * here.
     */
    public static String appendWithChar(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Each call builds a new Format from the builder's current settings.
     */
    public static void sendMetadata(Format.Builder builder, FormatSink sink) {
        sink.setFormat(builder.build());
    }

    /**
     * Failures are dropped, with no logging and no retry.
     */
    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public JSONObject toJson(Object element) throws JSONException {
        ClipPost clipPost = (ClipPost) element;
        // The feed item fields come first. The clip keys below go into the same object, so a clip
        // key with the same name as a feed key replaces the feed value.
        JSONObject json = FeedItemData.SERIALIZER.toJson(clipPost);
        AuthorInfo thumbnail = clipPost.thumbnail;
        // With no thumbnail the key is left out entirely, not written as null.
        if (thumbnail != null) {
            JSONObject thumbnailJson = new JSONObject();
            thumbnailJson.put("id", thumbnail.id);
            thumbnailJson.put("width", thumbnail.width);
            thumbnailJson.put("height", thumbnail.height);
            thumbnailJson.put("url", thumbnail.url);
            thumbnailJson.put("format", thumbnail.format);
            thumbnailJson.put("preview_url", thumbnail.previewUrl);
            thumbnailJson.put("caption", thumbnail.caption);
            json.put("thumbnail", thumbnailJson);
        }
        // JSONObject.put with a null object value removes the key, so any of these fields that is
        // null is absent from the output.
        json.put("longitude", clipPost.longitude);
        json.put("latitude", clipPost.latitude);
        json.put("crawler", clipPost.crawler);
        json.put("video", Video.SERIALIZER.toJson(clipPost.video));
        json.put("original_type", clipPost.originalType);
        json.put("source_url", clipPost.sourceUrl);
        json.put("payload", clipPost.payload);
        json.put("cricket", clipPost.cricket);
        json.put("is_nsfw", clipPost.nsfw);
        json.put("debug_info", clipPost.debugInfo);
        json.put("bg_color", clipPost.bgColor);
        JSONArray tags = new JSONArray();
        // Each tag becomes an object with id, following, post_count and name. An empty tag list
        // still writes an empty array.
        for (TagData tag : clipPost.tags) {
            JSONObject tagJson = new JSONObject();
            tagJson.put("id", tag.id);
            tagJson.put("following", tag.following);
            tagJson.put("post_count", tag.postCount);
            tagJson.put("name", tag.name);
            tags.put(tagJson);
        }
        json.put("tags", tags);
        return json;
    }

    /** Reads a stored chunk upload task, as DownloadJsonHelper writes it. */
    @Override
    public Object parse(JSONObject jSONObject) throws JSONException {
        // A missing id reads as an empty string and a missing priority as 0. The stored status int
        // is mapped through indexOfValue.
        String id = jSONObject.optString("id");
        int priority = jSONObject.optInt("priority", 0);
        int status = FootballNavigationHelper.indexOfValue(jSONObject.optInt("status"));
        // param and result stay null when their keys are absent, so a missing value is kept apart
        // from 0 or false.
        Integer param = jSONObject.has("param") ? Integer.valueOf(jSONObject.optInt("param")) : null;
        Boolean result = jSONObject.has("result") ? Boolean.valueOf(jSONObject.optBoolean("result")) : null;
        // Both nested objects are required; if either is missing, the method throws JSONException.
        if (jSONObject.has("chunk") && jSONObject.has("handle")) {
            JSONObject chunkJson = jSONObject.getJSONObject("chunk");
            String path = chunkJson.optString("path");
            String url = chunkJson.optString("url");
            int index = chunkJson.optInt("index");
            // Missing begin or end values read as 0.
            long begin = chunkJson.optLong("begin");
            long end = chunkJson.optLong("end");
            ChunkUploadTasks.Chunk chunk = new ChunkUploadTasks.Chunk(new File(path), Uri.parse(url), index, begin, end);
            JSONObject handleJson = jSONObject.getJSONObject("handle");
            String vid = handleJson.optString("vid");
            boolean uploaded = handleJson.optBoolean("uploaded");
            String md5 = handleJson.optString("md5");
            String handleUrl = handleJson.optString("url");
            // MenuEntry takes md5 and url before uploaded, which is not the order in which they
            // are read.
            MenuEntry handle = new MenuEntry(vid, md5, handleUrl, uploaded);
            String source = jSONObject.optString("source");
            return new ChunkUploadTasks.ChunkUploadTask(id, priority, status, param, result, chunk, handle, source);
        }
        throw new JSONException("Param can not be empty.");
    }

    /**
     * Session tracking failures are ignored.
     */
    @Override
    public void onSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
    }

    /**
     * The cast means a listener that is not a Player.Listener throws, and getClass throws on null.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).getClass();
    }
}
