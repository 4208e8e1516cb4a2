/*
 * Callback that receives a parsed JSON object on success, or a bare failure signal.
 */
package unnamed;

import org.json.JSONObject;

public interface Callback3<T> {
    void onSuccess(JSONObject json);
    void onFailure();
}
