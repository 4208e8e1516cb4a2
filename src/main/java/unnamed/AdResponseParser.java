/*
 * Turns a raw ad-server JSON reply for one slot into a cache pair: the parsed AdResponse plus,
 * when the reply carries usable discharge data, a DischargeTracking record. The response is parsed
 * from the whole string first. The same string is then read again as a JSONObject only to pull out
 * the tracking fields, so a JSON or argument error while reading tracking still returns the
 * response.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.ads.AdsConfigManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the cache pair for one ad slot from raw JSON. The entry key must be an
 * AdsConfigManager.PidKey, or the cast throws. Null or empty JSON yields the shared emptyPair.
 */
public final class AdResponseParser implements ValueProvider {
    public final String json;
    public final Map.Entry entry;
    /**
     * Passed unchanged to AdResponse.parse.
     */
    public final long requestTime;

    public AdResponseParser(String json, Map.Entry entry, long requestTime) {
        this.json = json;
        this.entry = entry;
        this.requestTime = requestTime;
    }

    @Override
    public final Object get() {
        DischargeTracking tracking = null;
        AdRequestKey adRequestKey = ((AdsConfigManager.PidKey) entry.getKey()).first;
        if (!TextUtils.isEmpty(json)) {
            String pid = adRequestKey.id;
            AdResponse response = AdResponse.parse(json, pid, adRequestKey.placement, requestTime);
            try {
                JSONObject root = new JSONObject(json);
                // Tracking is read only when ret equals "ok"; a missing ret makes get throw
                // JSONException, which is caught below.
                if ("ok".equals(root.get("ret"))) {
                    JSONObject data = root.getJSONObject("dat");
                    // getString throws when accessID is absent, so a reply without it gets no
                    // tracking.
                    String accessId = data.getString("accessID");
                    JSONObject discharge = data.optJSONObject("discharge");
                    if (discharge != null) {
                        String dischargeId = discharge.getString("id");
                        ArrayList icList = DischargeTracking.parseUrls("ic", discharge);
                        ArrayList ccList = DischargeTracking.parseUrls("cc", discharge);
                        // Tracking needs at least one of the ic or cc URL lists; optInt gives 0
                        // for a missing delay.
                        if (icList != null || ccList != null) {
                            int iPingDelay = discharge.optInt("iPingDelay");
                            int cPingDelay = discharge.optInt("cPingDelay");
                            // pingType is read from the top-level object, not from discharge, and
                            // defaults to 1 when absent. The loop picks the first PingType whose
                            // code equals it; a code with no matching constant leaves DEFAULT.
                            int pingTypeCode = root.optInt("pingType", 1);
                            PingType pingType = PingType.DEFAULT;
                            PingType[] values = PingType.values();
                            int length = values.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    break;
                                }
                                PingType candidate = values[i];
                                if (candidate.code == pingTypeCode) {
                                    pingType = candidate;
                                    break;
                                }
                                i++;
                            }
                            tracking = new DischargeTracking(pid, accessId, dischargeId, icList, iPingDelay, ccList, cPingDelay, pingType);
                        }
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                // malformed response: the pair is built without tracking
            }
            return new AdsConfigManager.PidConfigCache.ConfigPair(response, tracking);
        }
        return AdsConfigManager.PidConfigCache.emptyPair;
    }
}
