package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "discharge" tracking of an ad delivery: the urls to ping on impression ("ic") and on click
 * ("cc"), each after its delay in milliseconds.
 */
public final class DischargeTracking {
    @NonNull public final String pid;
    @NonNull public final String accessId;
    @NonNull public final String dischargeId;
    @Nullable public final ArrayList<String> impressionUrls;
    public final int impressionPingDelay;
    @Nullable public final ArrayList<String> clickUrls;
    public final int clickPingDelay;
    @NonNull public final PingType pingType;

    public DischargeTracking(@NonNull String pid, @NonNull String accessId, @NonNull String dischargeId,
            @Nullable ArrayList<String> impressionUrls, int impressionPingDelay, @Nullable ArrayList<String> clickUrls,
            int clickPingDelay, @NonNull PingType pingType) {
        this.pid = pid;
        this.accessId = accessId;
        this.dischargeId = dischargeId;
        this.impressionUrls = impressionUrls;
        this.impressionPingDelay = impressionPingDelay;
        this.clickUrls = clickUrls;
        this.clickPingDelay = clickPingDelay;
        this.pingType = pingType;
    }

    /** The non-empty strings of the array under key, or null when there is no such array. */
    @Nullable
    public static ArrayList<String> parseUrls(@NonNull String key, @NonNull JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) return null;
        ArrayList<String> urls = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            String url = array.getString(i);
            if (!url.isEmpty()) urls.add(url);
        }
        return urls;
    }
}
