package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Parses "publisher_detail_tab": publisher type to its tabs, each {title, type, category}. Tabs without a title or
 * type are skipped; a missing object gives null.
 */
public final class PublisherTabParser {

    @Nullable
    public static HashMap<String, ArrayList<PublisherTab>> parse(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        HashMap<String, ArrayList<PublisherTab>> result = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                continue;
            }
            ArrayList<PublisherTab> tabs = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String title = item.optString("title");
                String type = item.optString("type");
                if (title.isEmpty() || type.isEmpty()) {
                    continue;
                }
                tabs.add(new PublisherTab(title, type, item.optString("category")));
            }
            result.put(key, tabs);
        }
        return result;
    }
}
