package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    /**
     * Builds the settings from one JSON response for the given request. Parse errors propagate as
     * JSONException.
     */
    Settings parse(CurrentTimeProvider requestContext, JSONObject object) throws JSONException;
}
