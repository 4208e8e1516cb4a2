package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Parses "user_manifest_profile": field key to its options, each {id, name, icon}. Entries without an id or name are
 * skipped; a missing object gives null.
 */
public final class UserProfileParser {

    @Nullable
    public static HashMap<String, ArrayList<UserInfoOption>> parse(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        HashMap<String, ArrayList<UserInfoOption>> result = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                continue;
            }
            ArrayList<UserInfoOption> options = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String id = item.optString("id");
                String name = item.optString("name");
                if (id.isEmpty() || name.isEmpty()) {
                    continue;
                }
                options.add(new UserInfoOption(id, name, item.optString("icon", null)));
            }
            result.put(key, options);
        }
        return result;
    }
}
