// Stand-in for Firebase Remote Config's client (firebase-config, not served), under the name the app's code gives it:
// fetch() asks the Remote Config server for the app's config (through the app's OkHttp client); the
// fetched config waits in fetchedConfigs until it is activated into activeConfigs, whose values the app reads from its
// "remote_config" preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RemoteConfigClient {
    private static RemoteConfigClient instance;

    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final Cache fetchedConfigs = new Cache(null);
    public final Cache activeConfigs;
    private final Context context;

    private RemoteConfigClient(@NonNull Context context) {
        this.context = context.getApplicationContext();
        activeConfigs = new Cache(this.context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
    }

    @NonNull
    public static synchronized RemoteConfigClient getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new RemoteConfigClient(context);
        }
        return instance;
    }

    /** Fetches the config of the app's Firebase project into fetchedConfigs; fails when the server can't be asked. */
    @NonNull
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            fetchedConfigs.put(download());
            return null;
        });
    }

    @NonNull
    private com.google.firebase.remoteconfig.internal.b download() throws Exception {
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        JSONObject body = new JSONObject().put("appId", options.getApplicationId())
                .put("packageName", context.getPackageName()).put("languageCode", Locale.getDefault().toLanguageTag())
                .put("timeZone", TimeZone.getDefault().getID());
        Request request = new Request.Builder()
                .url("https://firebaseremoteconfig.googleapis.com/v1/projects/" + options.getProjectId() + "/namespaces/firebase:fetch")
                .header("X-Goog-Api-Key", String.valueOf(options.getApiKey()))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = com.opera.android.App.okHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Remote config fetch: HTTP " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            JSONObject entries = json.optJSONObject("entries");
            JSONArray experiments = json.optJSONArray("experimentDescriptions");
            return new com.google.firebase.remoteconfig.internal.b(entries != null ? entries : new JSONObject(), new Date(),
                    experiments != null ? experiments : new JSONArray());
        }
    }

    /** A kept config: the fetched one in memory; the active one also in preferences, each value as the type it reads as. */
    public static final class Cache {
        @Nullable
        private final SharedPreferences values;
        @Nullable
        private com.google.firebase.remoteconfig.internal.b config;

        Cache(@Nullable SharedPreferences values) {
            this.values = values;
        }

        @NonNull
        public synchronized Task<com.google.firebase.remoteconfig.internal.b> get() {
            return Tasks.forResult(config);
        }

        /** Keeps the config (null drops it); the active one replaces all values the preferences held. */
        public synchronized void put(@Nullable com.google.firebase.remoteconfig.internal.b config) {
            this.config = config;
            if (values == null || config == null) {
                return;
            }
            SharedPreferences.Editor edit = values.edit().clear();
            for (Iterator<String> keys = config.configs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String value = config.configs.optString(key);
                if (value.equals("true") || value.equals("false")) {
                    edit.putBoolean(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d{1,18}")) {
                    edit.putLong(key, Long.parseLong(value));
                } else {
                    edit.putString(key, value);
                }
            }
            edit.commit();
        }
    }
}
