package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the feedback reasons of the feed config: the not-interested reasons and the report
 * reasons, each a reason map under the name of the group NewsFeedStore stores it in.
 */
public final class FeedbackReasonParser {
    private FeedbackReasonParser() {
    }

    /** first holds the not-interested reasons, second the report reasons; a missing group is null. */
    @NonNull
    public static Pair<ReasonMap, ReasonMap> parseReasons(@NonNull JSONObject json) throws JSONException {
        return new Pair<>(parseGroup(json, "not_interested"), parseGroup(json, "report"));
    }

    @Nullable
    private static ReasonMap parseGroup(@NonNull JSONObject json, @NonNull String group) throws JSONException {
        JSONObject object = json.optJSONObject(group);
        return object == null ? null : ReasonCodec.parseReason(object);
    }
}
