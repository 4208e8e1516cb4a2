package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed dials the server offers in its "speed_dials" channel: the entries (kept as the server
 * sent them), the checksum that names this set, and the attributes of the answer.
 */
public final class SpeedDials {
    /** The operator and home country the server answered for; either may be null. */
    public static final class Attributes {
        @Nullable
        public final String latestOperator;
        @Nullable
        public final String homeCountry;

        public Attributes(@Nullable String latestOperator, @Nullable String homeCountry) {
            this.latestOperator = latestOperator;
            this.homeCountry = homeCountry;
        }
    }

    @Nullable
    public final Attributes attributes;
    @NonNull
    public final String checksum;
    @NonNull
    public final List<JSONObject> entries;

    public SpeedDials(@Nullable Attributes attributes, @NonNull String checksum, @NonNull List<JSONObject> entries) {
        this.attributes = attributes;
        this.checksum = checksum;
        this.entries = entries;
    }

    /** Reads the channel's entries (objects; anything else is skipped) and the answer's attributes. */
    @NonNull
    public static SpeedDials fromJson(@Nullable JSONObject attributes, @NonNull String checksum, @NonNull JSONArray entries)
            throws JSONException {
        List<JSONObject> list = new ArrayList<>(entries.length());
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                list.add(entry);
            }
        }
        Attributes attrs = attributes == null || attributes.length() == 0 ? null
                : new Attributes(attributes.optString("latest_operator", null), attributes.optString("home_country", null));
        return new SpeedDials(attrs, checksum, list);
    }
}
