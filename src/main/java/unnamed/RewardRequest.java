package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;

/**
 * Asks for the rewards an event earned in an activity ("common/api/rewardlist"). A status 0 answer
 * is kept as "reward_list" in the operating-activities prefs and its list handed to the callback;
 * any other answer or a failure hands it null (the callback then falls back to the kept list).
 */
public final class RewardRequest extends ActivitiesRequest {
    @NonNull
    public final String eventId;
    @NonNull
    public final String activityId;

    public RewardRequest(@NonNull AuthorizedDomainsConfig locale, @Nullable String deviceId,
            @NonNull RewardListCallback callback, @NonNull String eventId, @NonNull String activityId,
            @NonNull URL url, @Nullable String source) {
        super(locale, deviceId, url, source);
        this.eventId = eventId;
        this.activityId = activityId;
        this.listener = new JsonPostTask.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject root) {
                try {
                    if (root.getInt("status") == 0) {
                        Object list = RewardJson.parseList(root);
                        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.OPERATING_ACTIVITIES);
                        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                        editor.putString("reward_list", root.toString());
                        editor.apply();
                        callback.accept(list);
                        return;
                    }
                } catch (JSONException ignored) {
                    // A malformed answer counts as no answer.
                }
                callback.accept(null);
            }

            @Override
            public void onError(@NonNull String error) {
                callback.accept(null);
            }
        };
    }

    @NonNull
    @Override
    public String buildBody() throws JSONException {
        JSONObject body = buildRequestParams();
        body.put("event_id", eventId);
        body.put("activity_id", activityId);
        return body.toString();
    }

    @NonNull
    @Override
    public String buildUrl() {
        Uri.Builder uri = buildActivitiesUri();
        return uri.appendEncodedPath("common/api/rewardlist").build().toString();
    }
}
