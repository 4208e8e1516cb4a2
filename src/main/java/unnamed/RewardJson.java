package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a reward list as the activity server sends it (and as it is cached under "reward_list"):
 * "activities" entries, each with its id in "md5" and the item in "activity".
 */
public final class RewardJson {
    private RewardJson() {
    }

    /** One malformed entry fails the whole list. */
    @NonNull
    public static ArrayList<NewsItem2> parseList(@NonNull JSONObject root) throws JSONException {
        JSONArray activities = root.getJSONArray("activities");
        ArrayList<NewsItem2> list = new ArrayList<>(activities.length());
        for (int i = 0; i < activities.length(); i++) {
            JSONObject entry = activities.getJSONObject(i);
            list.add(NewsItem2.fromJson(entry.getJSONObject("activity"), entry.getString("md5"), 0, 0L, false));
        }
        return list;
    }
}
