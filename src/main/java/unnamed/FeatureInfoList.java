/*
 * Turns the "ids" array of a JSON object into a list of feature card types, matched by each type's
 * key, and gives the list value equality.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureInfoList {
    @NonNull
    public final ArrayList features;

    public FeatureInfoList(@NonNull ArrayList features) {
        this.features = features;
    }

    @NonNull
    public static FeatureInfoList parse(JSONObject object) throws JSONException {
        ArrayList<FeatureCardType> infos = null;
        JSONArray array = object.optJSONArray("ids");
        // A missing or empty array leaves infos null, which ends in the exception below.
        if (array != null && array.length() > 0) {
            final ArrayList<String> keys = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                keys.add(array.getString(i));
            }

            FeatureCardType target = FeatureCardType.OFFLINE_READING;
            final ArrayList<FeatureCardType> types = new ArrayList<>(keys.size());
            for (String key : keys) {
                FeatureCardType found = null;
                // Each id is matched by a linear scan over all types; unknown ids are dropped and
                // repeated ids are kept, so ids [a, x, a] with only a known give [A, A].
                for (FeatureCardType item : FeatureCardType.values()) {
                    if (item.key.equals(key)) {
                        found = item;
                        break;
                    }
                }
                if (found != null) {
                    types.add(found);
                }
            }
            infos = types;
        }
        // Also thrown when every id is unknown, so a returned list is never empty.
        if (infos == null || infos.isEmpty()) {
            throw new JSONException("no feature infos");
        }
        return new FeatureInfoList(infos);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an instance of exactly this class can be equal; subclasses never match.
        if (o != null && o.getClass() == FeatureInfoList.class) {
            return ((FeatureInfoList)o).features.equals(features);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash folds each type's key hash in list order from a seed of 17; one type whose key
        // hashes to h gives 31 * 17 + h = 527 + h.
        int result = 17;
        Iterator<FeatureCardType> it = features.iterator();
        while (it.hasNext()) {
            FeatureCardType next = it.next();
            result = 31 * result + next.key.hashCode();
        }
        return result;
    }
}
