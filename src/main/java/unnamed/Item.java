package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Base of every item the social backend sends: the tracking fields that each item carries besides
 * its own data, and the origin it was shown from.
 */
public abstract class Item {
    @Nullable
    public String origin;
    @Nullable
    public String requestId;
    @Nullable
    public String infraFeedback;

    public void setOrigin(@Nullable String origin) {
        this.origin = origin;
    }

    /**
     * Reads the tracking fields shared by all items from the item's own JSON object.
     */
    public final void parseBase(@NonNull JSONObject json) {
        if (json.has("request_id")) {
            requestId = json.optString("request_id");
        }
        if (json.has("infra_feedback")) {
            infraFeedback = json.optString("infra_feedback");
        }
    }
}
