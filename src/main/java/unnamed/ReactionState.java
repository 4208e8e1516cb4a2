/*
 * Holds a selected flag, with a nested Reaction model whose parser keeps only the JSON action
 * value.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReactionState {
    public boolean selected;

    public static final class Reaction {
        public static final JsonParser3 PARSER = new JsonParser3() {
            @Override // unnamed.JsonParser3
            @NonNull
            public final Object parse(@NonNull JSONObject jSONObject) throws JSONException {
                // optInt yields 0 when "action" is absent or not numeric, so such input still
                // parses to a Reaction with action 0.
                int optInt = jSONObject.optInt("action");
                jSONObject.optInt("emotion");
                Reaction reaction = new Reaction();
                reaction.action = optInt;
                return reaction;
            }
        };
        public int action;
    }
}
