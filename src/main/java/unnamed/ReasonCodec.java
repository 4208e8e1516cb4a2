package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Writes and reads the feedback reasons kept in the reasons table. */
public final class ReasonCodec {
    private ReasonCodec() {
    }

    /** The reasons as a JSON array; a reason that cannot be written is left out. */
    @NonNull
    public static JSONArray toJsonArray(@NonNull List<?> reasons) {
        JSONArray array = new JSONArray();
        for (Object reason : reasons) {
            if (reason instanceof FeedbackReason) {
                try {
                    array.put(FeedbackReason.toJson((FeedbackReason) reason));
                } catch (JSONException e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return array;
    }

    /** Reads a stored reason map: each key holds an array of reasons. */
    @NonNull
    public static ReasonMap parseReason(@NonNull JSONObject json) throws JSONException {
        ReasonMap map = new ReasonMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray array = json.getJSONArray(key);
            List<FeedbackReason> reasons = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                reasons.add(FeedbackReason.fromJson(array.getJSONObject(i)));
            }
            map.put(key, reasons);
        }
        return map;
    }
}
