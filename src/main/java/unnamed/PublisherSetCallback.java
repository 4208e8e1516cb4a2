/*
 * Collects publisher ids from a JSON response into an insertion-ordered set and passes the set to
 * the listener. Any error is reported through onFailed instead.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherSetCallback extends DrawStyle {
    public final PublisherIdsListener listener;

    public PublisherSetCallback(PublisherManager loadUserManager, PublisherIdsListener kVar) {
        super();
        this.listener = kVar;
    }

    @Override
    public final void onSuccess(@NonNull HttpResponse responseStatus, @NonNull JSONObject jsonObject) throws JSONException {
        Set<String> set = new LinkedHashSet<>();
        // A missing or non-array "publishers" key still delivers an empty set as success. An entry
        // without publisher_id reads as empty and is skipped. A repeated id keeps its first
        // position. An element that is not an object makes getJSONObject throw out of onSuccess.
        JSONArray array = jsonObject.optJSONArray("publishers");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String publisherId = array.getJSONObject(i).optString("publisher_id");
                if (!TextUtils.isEmpty(publisherId)) {
                    set.add(publisherId);
                }
            }
        }
        this.listener.onPublishersLoaded(set);
    }

    @Override
    public final void onError(@NonNull String errorMessage, boolean canceled) {
        this.listener.onFailed();
    }
}
