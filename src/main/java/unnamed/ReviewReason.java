package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A clip review option of the feed config ("review_options" of the clip section). No caller reads a
 * field of it, so it keeps the server's object as it came, and stores and restores it unchanged.
 */
public final class ReviewReason {
    @Nullable
    public final JSONObject json;

    public ReviewReason(@Nullable JSONObject json) {
        this.json = json;
    }

    public static ReviewReason parse(@Nullable JSONObject json) {
        return new ReviewReason(json);
    }

    /** A copy of the kept object, so the stored form does not change with the config. */
    @Nullable
    public static JSONObject toJson(ReviewReason reason) throws JSONException {
        return reason.json == null ? null : new JSONObject(reason.json.toString());
    }
}
