/*
 * Handles the JSON response of an activity query. A status of 0 turns each entry of the
 * "activities" array into a NewsItem2 and hands the list to the load callback. Every other outcome
 * reports null to the owner's auth context. The two receivers never both get a value for one
 * response, because a parse failure midway skips callback.onValue.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityListCallback implements JsonPostTask.Listener {
    public final ActivityQueryRequest owner;
    public final ListLoadCallback2 callback;
    public ActivityListCallback(ActivityQueryRequest owner, ListLoadCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject root) {
        ActivityQueryRequest owner = this.owner;
        try {
            int status = root.getInt("status");
            // Status -1, any other non-zero status, a parse error and onError all hand the
            // auth context a null list.
            if (status == -1) {
                String errmsg = root.optString("msg");
                owner.authContext.onValue(null);
            }
            else if (status == 0) {
                // getJSONArray throws when the key is missing, which lands in the catch and
                // reports null rather than an empty list.
                JSONArray activities = root.getJSONArray("activities");
                ArrayList list = new ArrayList(activities.length());
                for (int i = 0; i < activities.length(); ++i) {
                    JSONObject activity = (JSONObject) activities.get(i);
                    // The entry's "md5" string becomes the item id, while the nested "activity"
                    // object supplies the content.
                    String id = activity.getString("md5");
                    list.add(NewsItem2.fromJson(activity.getJSONObject("activity"), id, 0, 0L, true));
                }
                callback.onValue(list);
            }
            else {
                String errmsg = root.optString("msg");
                owner.authContext.onValue(null);
            }
        }
        catch (JSONException | IllegalArgumentException e) {
            e.toString();
            owner.authContext.onValue(null);
        }

    }

    @Override
    public final void onError(@NonNull String error) {
        owner.authContext.onValue(null);
    }
}
