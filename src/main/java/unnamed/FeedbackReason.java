package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reason the user gives for negative feedback or a report: its id, the text shown for it, and
 * what the user typed for it, if anything.
 */
public final class FeedbackReason {
    @NonNull
    public final String id;
    /** The same value as {@link #id}: the kind of reason, as the server names it. */
    @NonNull
    public final String type;
    @Nullable
    public final String value;
    /** The same value as {@link #value}: the text shown for the reason. */
    @Nullable
    public final String name;
    @Nullable
    public String content;
    /** The hint of the text field a reason that takes input opens. */
    @Nullable
    public String hint;
    /** Whether checking the reason opens a text field for the user's own words. */
    public boolean hasInput;

    public FeedbackReason(@NonNull String id, @Nullable String value, @Nullable String content) {
        this.id = id;
        this.type = id;
        this.value = value;
        this.name = value;
        this.content = content;
    }

    @NonNull
    public static JSONObject toJson(@NonNull FeedbackReason reason) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", reason.id);
        if (reason.value != null) {
            json.put("value", reason.value);
        }
        if (reason.content != null) {
            json.put("content", reason.content);
        }
        return json;
    }

    @NonNull
    public static FeedbackReason fromJson(@NonNull JSONObject json) throws JSONException {
        return new FeedbackReason(json.getString("id"), json.has("value") ? json.getString("value") : null,
                json.has("content") ? json.getString("content") : null);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof FeedbackReason && id.equals(((FeedbackReason) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
