/*
 * Describes one call to the common/api/queryactivity endpoint. The constructor stores the token,
 * the ids and the callback, and installs an ActivityListCallback as this request's listener.
 * buildBody adds the token and the ids to the base request parameters as JSON. buildUrl appends
 * the fixed path to the base activities URI.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Request configured to call "common/api/queryactivity". */
public final class ActivityQueryRequest extends ActivitiesRequest {

    @NonNull
    public final String token;

    @NonNull
    public final ArrayList activityIds;

    @NonNull
    public final ListLoadCallback2 authContext;

    public ActivityQueryRequest(@NonNull AuthorizedDomainsConfig authorizedDomains,
            @Nullable String publicKey, @NonNull ListLoadCallback2 authContext,
            @NonNull ArrayList activityIds, @NonNull String token,
            @NonNull URL baseUrl, @Nullable String referrerData) {
        super(authorizedDomains, publicKey, baseUrl, referrerData);

        this.authContext = authContext;
        this.activityIds = activityIds;
        this.token = token;
        // The listener gets both this request and authContext, and it is set only after the base
        // constructor has returned.
        ActivityListCallback internalCallback = new ActivityListCallback(this, authContext);
        this.listener = internalCallback;
    }

    @NonNull
    @Override
    public final String buildBody() throws JSONException {
        JSONObject body = buildRequestParams();
        body.put("token", token);
        // The ids go out as a JSON array under activity_id, so an empty list is sent as [].
        body.put("activity_id", new JSONArray(activityIds));
        return body.toString();
    }

    @NonNull
    @Override
    public final String buildUrl() {
        Uri.Builder uri = buildActivitiesUri();
        return uri.appendEncodedPath("common/api/queryactivity").build().toString();
    }
}
