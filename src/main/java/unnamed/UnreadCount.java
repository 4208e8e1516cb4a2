/*
 * Serializable holder of a count, with a parser that reads the count from a JSON object.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnreadCount implements Serializable {
    public static final JsonParser3 JSON_PARSER = new JsonParser3() {
        @Override
        @NonNull
        public final Object parse(@NonNull JSONObject json) throws JSONException {
            UnreadCount unreadCount = new UnreadCount();
            // optInt gives 0 when "unread_num" is missing or not a number, so a missing count
            // reads as zero.
            unreadCount.count = json.optInt("unread_num");
            return unreadCount;
        }
    };
    public int count;
}
