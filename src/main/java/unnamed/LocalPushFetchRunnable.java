package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Starts NativePushJob's local push fetch on the main thread (kind 1): the evergreen pushes of the
 * reader's languages, posted as JSON. Each entry of the answer's "data" array becomes a push of
 * local origin; the callback gets the list, or null when the request failed or no config is loaded.
 */
public final class LocalPushFetchRunnable implements Runnable {
	@NonNull
	public final PushFetcher fetcher;
	@NonNull
	public final NativePushJob.RemotePushCallback callback;
	@NonNull
	public final List<String> languages;
	public final int kind;

	public LocalPushFetchRunnable(@NonNull PushFetcher fetcher, @NonNull NativePushJob.RemotePushCallback callback,
			@NonNull List<String> languages, int kind) {
		this.fetcher = fetcher;
		this.callback = callback;
		this.languages = languages;
		this.kind = kind;
	}

	@Override
	public void run() {
		CachedRequest config = fetcher.currentConfig();
		if (config == null) {
			callback.onResult(null);
			return;
		}
		ApiRequest request = new ApiRequest(fetcher.services.client, config);
		request.useCache = false;
		String body;
		try {
			body = new JSONObject().put("languages", new JSONArray(languages)).toString();
		} catch (org.json.JSONException e) {
			callback.onResult(null);
			return;
		}
		request.send("v1/news/nativepush/evergreen", body, new Handler());
	}

	public final class Handler extends BaseResponseHandler {
		@Override
		public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) {
			List<PushNotification> pushes = new ArrayList<>();
			JSONArray data = json.optJSONArray("data");
			NotificationStore store = new NotificationStore(App.appContext);
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject item = data.optJSONObject(i);
				if (item == null) {
					continue;
				}
				Bundle fields = new Bundle();
				for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
					String key = keys.next();
					fields.putString(key, item.optString(key));
				}
				Bundle extras = NotificationBundles.buildNotificationExtras(fields);
				if (extras.isEmpty()) {
					continue;
				}
				extras.putInt("origin", PushStorage.LOCAL_ORIGIN);
				try {
					pushes.add(store.createNotification(App.appContext, extras, true));
				} catch (IllegalArgumentException invalid) {
					// A push the app can't show is left out
				}
			}
			callback.onResult(new PushFetcher.ListResult(pushes));
		}

		@Override
		public void onFailure(@NonNull String message, boolean badJson) {
			callback.onResult(null);
		}
	}
}
