package unnamed;

import org.json.JSONObject;

public final class JsonMatchCallback implements Consumer2 {

    public final OperatingActivitiesManager owner;
    
    public final int expectedId;
    
    public final Consumer2 callback;

    public JsonMatchCallback(OperatingActivitiesManager owner, int expectedId, Consumer2 callback) {
        this.owner = owner;
        this.expectedId = expectedId;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        JSONObject response = (JSONObject)result;
        // If the owner's generation has moved past this request, the response is dropped and
        // the callback gets null. Callbacks must accept null.
        if (expectedId != owner.generation) {
          callback.onResult(null);
        } else {
            owner.readRewardedUsers(response);
            this.callback.onResult(response);
        }
    }
}
