/*
 * Holds the SerialTaskQueue it reports to and a JSONObject response slot, which starts null.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResponseHandler implements ResultTask.TaskCallback {

    public final SerialTaskQueue callback;
    public JSONObject response;

    public JsonResponseHandler(SerialTaskQueue callback) {
        this.callback = callback;
    }
}
