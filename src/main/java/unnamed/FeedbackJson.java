package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored form of an article's feedback reasons: a map with the "not_interested" and the
 * "report" reason lists, each a JSON array of reasons.
 */
public final class FeedbackJson {
    private FeedbackJson() {
    }

    /** The not-interested reasons (first) and the report reasons (second); a list the map lacks is null. */
    @NonNull
    public static Pair<List<FeedbackReason>, List<FeedbackReason>> parseReasonMap(@NonNull JSONObject map)
            throws JSONException {
        return new Pair<>(parseList(map.optJSONArray("not_interested")), parseList(map.optJSONArray("report")));
    }

    @NonNull
    public static JSONArray toJsonArray(@NonNull List<FeedbackReason> reasons) throws JSONException {
        JSONArray array = new JSONArray();
        for (FeedbackReason reason : reasons) {
            array.put(FeedbackReason.toJson(reason));
        }
        return array;
    }

    @Nullable
    private static List<FeedbackReason> parseList(@Nullable JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List<FeedbackReason> reasons = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            reasons.add(FeedbackReason.fromJson(array.getJSONObject(i)));
        }
        return reasons;
    }
}
