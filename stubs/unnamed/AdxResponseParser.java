// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an Adx answer: {"error_code": n, "ads": [{"type": "cached", "slot_id": id, "version": v, "timestamp": t}]}.
 * An ad without a slot is skipped; an answer that is no JSON object gives null.
 */
public final class AdxResponseParser {
    private AdxResponseParser() {
    }

    @Nullable
    public static AdxResponse parse(@Nullable String payload, @NonNull AdRequest request) {
        if (payload == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            JSONArray array = json.optJSONArray("ads");
            List<AdxResponse.Ad> ads = null;
            if (array != null) {
                ads = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String slotId = item.optString("slot_id");
                    if (slotId.isEmpty()) {
                        continue;
                    }
                    AdxResponse.AdType type = "cached".equals(item.optString("type"))
                            ? new AdxResponse.AdType.Cached() : AdxResponse.AdType.DIRECT;
                    Integer version = item.has("version") ? item.getInt("version") : null;
                    ads.add(new AdxResponse.Ad(type, new AdxResponse.Slot(slotId), version, item.optLong("timestamp")));
                }
            }
            return new AdxResponse(json.optInt("error_code"), ads);
        } catch (JSONException e) {
            return null;
        }
    }
}
