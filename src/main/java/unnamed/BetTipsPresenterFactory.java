package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.apexfootball.scores.FootballBetTipsFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers the feed code shares under this name: the experiments a server response assigns, and the
 * hash of a value that may be null.
 */
public final class BetTipsPresenterFactory {
    private BetTipsPresenterFactory() {
    }

    /** The response's "experiments" object as name to group; empty when it has none. */
    @NonNull
    public static Map<String, String> parseExperiments(@NonNull JSONObject json) throws JSONException {
        HashMap<String, String> experiments = new HashMap<>();
        JSONObject exp = json.optJSONObject("experiments");
        if (exp != null) {
            Iterator<String> keys = exp.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                experiments.put(key, exp.getString(key));
            }
        }
        return experiments;
    }

    /**
     * What presents a bet tips page (FactoryFunction kind 1, a lazy of the page): the page itself, which
     * holds its tips.
     */
    @NonNull
    public static FootballBetTipsFragment create(@NonNull FootballBetTipsFragment fragment) {
        return fragment;
    }

    /** The value's hash code, 0 for null. */
    public static int hashOf(@Nullable Object value) {
        return Objects.hashCode(value);
    }
}
