/*
 * Takes a fetched reward list for OperatingActivitiesManager. If the list answers the latest
 * request, it replaces the manager's history with it, sorted by the display comparator. A null
 * list counts as a failed fetch, and the JSON cached under "reward_list" is parsed in its place.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardListCallback implements Consumer2 {
    public final OperatingActivitiesManager manager;
    public final int generation;

    public RewardListCallback(OperatingActivitiesManager manager, int generation) {
        this.manager = manager;
        this.generation = generation;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        OperatingActivitiesManager manager = this.manager;
        // results of an outdated request are ignored
        if (this.generation == manager.generation) {
            manager.fetchingSecondary = false;
            if (list == null) {
                String cachedJson = App.cookieManager(PrefFile.OPERATING_ACTIVITIES).getString("reward_list", null);
                // With no cache, or with cache that won't parse, the history keeps its previous
                // contents.
                if (!TextUtils.isEmpty(cachedJson)) {
                    try {
                        list = RewardJson.parseList(new JSONObject(cachedJson));
                    } catch (JSONException ignored) {
                        return;
                    }
                } else {
                    return;
                }
            }
            ArrayList history = manager.history;
            // The history is replaced in place, so any code holding this same list sees the new
            // contents.
            history.clear();
            history.addAll(list);
            Collections.sort(history, manager.displayComparator);
        }
    }
}
