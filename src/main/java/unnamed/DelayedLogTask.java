package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.Map;

/** A sampled error report about an ad whose text came empty; the ad's fields travel as a header. */
public final class DelayedLogTask extends HeaderMapRequest {
    @NonNull
    public final JSONObject adInfo;

    public DelayedLogTask(@NonNull JSONObject adInfo, @NonNull String message) {
        super(message);
        this.adInfo = adInfo;
    }

    @Override
    public void applyHeaders(@NonNull Map<String, String> headers) {
        headers.put("Ad_Info", adInfo.toString());
    }
}
