package unnamed;

import org.json.JSONObject;

public final class JsonMatchCallback implements Consumer2 {

    public final OperatingActivitiesManager owner;
    
    public final int expectedId;
    
    public final Consumer2 callback;

    public JsonMatchCallback(OperatingActivitiesManager owner1, int expectedId1, Consumer2 callback1) {
        this.owner = owner1;
        this.expectedId = expectedId1;
        this.callback = callback1;
    }

    @Override
    public final void accept(Object obj) {
        JSONObject response = (JSONObject)obj;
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
