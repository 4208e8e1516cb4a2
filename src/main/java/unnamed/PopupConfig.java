/*
 * Holds one popup's settings, which are its text, image, link, version range, flags, extras and
 * per-share-target labels, and fills a caller's map from a JSON "popup_array", keyed by each
 * entry's style.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.EnumMap;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PopupConfig {
    public final int version;
    @NonNull
    public final String url;
    @NonNull
    public final String title;
    /**
     * Starts empty and is overwritten by the constructor, and stays writable after that.
     */
    @NonNull
    public String message = "";
    @NonNull
    public final String imageUrl;
    public final int minVersion;
    public final int maxVersion;
    public final int flags;
    @NonNull
    public final HashMap extras;
    @NonNull
    public final EnumMap<ShareTarget, String> labels;
    public int priority;
    public int index;

    /**
     * Each share target carries the style key string that names it.
     */
    public enum ShareTarget {
        FACEBOOK("share_facebook"),
        WHATSAPP("share_whatsapp"),
        SMS("share_sms"),
        FB_MESSENGER("share_fb_messenger"),
        FB_MESSENGER_LITE("share_fb_messenger_lite"),
        SNAPCHAT("share_snapchat"),
        TWITTER("share_twitter");
        
        @NonNull
        public final String styleKey;

        ShareTarget(@NonNull String key) {
            this.styleKey = key;
        }
    }

    public PopupConfig(int priority, @NonNull String styleKey, int index, int version, @NonNull String defaultUrl, @NonNull String imageUrl, @NonNull String message, @NonNull String title, int minVersion, int maxVersion, int flags, @NonNull HashMap extras, @NonNull EnumMap labels) {
        this.priority = priority;
        this.index = index;
        this.version = version;
        this.url = defaultUrl;
        this.imageUrl = imageUrl;
        this.message = message;
        this.title = title;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.flags = flags;
        this.extras = extras;
        this.labels = labels;
    }

    /**
     * Leaves the map untouched when "popup_array" is absent or not an array. Each element must be
     * an object with a "style" string; any element that is not, or that PopupInfo.fromJson
     * rejects, is skipped, and the rest are still read. A later element with the same style
     * replaces an earlier one.
     */
    public static void parsePopups(@NonNull JSONObject json, @NonNull HashMap popups) {
        JSONArray popupsJson = json.optJSONArray("popup_array");
        if (popupsJson == null) {
            return;
        }
        for (int i = 0; i < popupsJson.length(); i++) {
            try {
                Object value = popupsJson.get(i);
                if (value instanceof JSONObject) {
                    JSONObject obj = (JSONObject) value;
                    popups.put(obj.getString("style"), PopupInfo.fromJson(obj));
                } else {
                    throw new JSONException("invalid object");
                }
            } catch (JSONException ignored) {
            }
        }
    }
}
