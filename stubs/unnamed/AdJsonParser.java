// Stand-in for the Adx ad SDK that the app carries (see NativeAd2): reads a stored Adx ad response.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** Reads one ad of a stored Adx response. */
public final class AdJsonParser {
    private AdJsonParser() {
    }

    /**
     * The response's "ad" creative with the format it names ("format"; the requested one when it names
     * none); null when it holds no creative.
     */
    @Nullable
    public static CachedAd.Item parse(@NonNull JSONObject json, @NonNull AdFormat requested) {
        JSONObject creative = json.optJSONObject("ad");
        if (creative == null) {
            return null;
        }
        String format = json.optString("format", requested.name());
        return new CachedAd.Item(new CachedAd.Meta(AdFormat2.of(format.isEmpty() ? requested.name() : format)), creative);
    }
}
