package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

	/** The value's hash code, 0 for null. */
	public static int hashOf(@Nullable Object value) {
		return Objects.hashCode(value);
	}
}
