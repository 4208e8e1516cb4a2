package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** A social server reply that answers a yes/no question in its "data" field. */
public final class BooleanResult {
    private BooleanResult() {
    }

    /** Reads the answer; a reply without a boolean "data" answers no. */
    public static final class Parser implements ResponseParsers.Parser<Boolean> {
        @Override
        public Boolean parse(@NonNull JSONObject response) {
            return response.optBoolean("data");
        }
    }
}
