// Stand-in for the Open Measurement SDK's JSON helper (its utils class, under minified names in the served copy).
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    /**
     * A view's position and size as the SDK reports it: keys x, y, width and height.
     */
    public static JSONObject createPositionJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            ViewBindings.logError("Error with creating position json", e);
        }
        return json;
    }

    private JsonHelper() {
    }
}
