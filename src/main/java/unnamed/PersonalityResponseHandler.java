package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;


import java.util.Iterator;

import org.json.JSONObject;

/**
 * Reads the answer to the personal native push fetch: the push in the "data" object as notification extras (origin
 * 2, fetched by the app) for the callback; an answer without a push gives an empty result, a failure none.
 */
public final class PersonalityResponseHandler extends BaseResponseHandler {
    @NonNull
    public final NativePushJob.LocalPushCallback callback;

    public PersonalityResponseHandler(@NonNull NativePushJob.LocalPushCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) {
        JSONObject item = json.optJSONObject("data");
        Bundle extras = null;
        if (item != null) {
            Bundle fields = new Bundle();
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.putString(key, item.optString(key));
            }
            extras = NotificationBundles.buildNotificationExtras(fields);
            if (extras.isEmpty()) {
                extras = null;
            } else {
                extras.putInt("origin", PushStorage.LOCAL_ORIGIN);
            }
        }
        callback.onResult(new PushFetcher.BundleResult(extras));
    }

    @Override
    public void onFailure(@NonNull String message, boolean badJson) {
        callback.onResult(null);
    }
}
