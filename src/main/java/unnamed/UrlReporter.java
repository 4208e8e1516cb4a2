package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an ad tracking url (a GET whose answer is not read). One that cannot be sent is kept in
 * the "missingUrls" list of the ad storage with its expiry time, to be sent again on the next setup.
 */
public final class UrlReporter {
    private static final long KEEP_MS = 24 * 60 * 60 * 1000L;

    private UrlReporter() {
    }

    /** source tells which part of the client reports the url (6: a retry of a stored url). */
    public static void report(@NonNull String url, int source) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        AdxStorage.pendingList.add(url);
        App.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AdxStorage.pendingList.remove(url);
                keep(url);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                AdxStorage.pendingList.remove(url);
                response.close();
            }
        });
    }

    private static synchronized void keep(@NonNull String url) {
        String entry = url + "ExpireTimestamp" + (AdxStorage.now() + KEEP_MS);
        String stored = AdxStorage.getString(App.appContext, "missingUrls");
        AdxStorage.putString("missingUrls", stored == null || stored.isEmpty() ? entry : stored + "PlaceHolder" + entry);
    }
}
