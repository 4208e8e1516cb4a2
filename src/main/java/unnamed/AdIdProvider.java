package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.utilities.AsyncTaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Google advertising id of the device and its "limit ad tracking" flag, fetched in the
 * background by AdvertisingIdTask and kept in the personal-info preferences: "real_advertising_id"
 * (the id as Play services gave it, possibly none), "advertising_id" (that id, or the device id
 * when there is none) and "limit_ad_tracking".
 */
public final class AdIdProvider {
    @NonNull
    public static final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.PERSONAL_INFOS);
    /** Told each time a fetch has stored new values. */
    @NonNull
    public static final Signal updateSignal = new Signal();
    /** Set while a fetch runs, so only one runs at a time. */
    public static boolean isFetching;
    /** The routing message the browser engine reported last. */
    @NonNull
    public static String lastRoutingInfo = "";

    private AdIdProvider() {
    }

    /** Starts a background fetch unless one runs; a timed-out fetch is tried again up to retries times. */
    public static void fetch(int retries, @NonNull Context context) {
        if (isFetching) return;
        isFetching = true;
        AdvertisingIdTask task = new AdvertisingIdTask();
        task.retryCount = retries;
        AsyncTaskExecutor.execute(App.backgroundExecutor, task, context.getApplicationContext());
    }

    /** The id Play services gave, or null when there is none (no services, or not fetched yet). */
    @Nullable
    public static String getAdvertisingId() {
        return prefs.getString("real_advertising_id", null);
    }

    /** The advertising id, falling back to the device id; null before the first fetch. */
    @Nullable
    public static String getId() {
        return prefs.getString("advertising_id", null);
    }

    /** The id the news feed knows this device by (see getId). */
    @Nullable
    public static String getUid() {
        return getId();
    }

    public static boolean isLimitAdTrackingEnabled() {
        return prefs.getBoolean("limit_ad_tracking", false);
    }

    /** The ids above as one JSON object for the browser engine; null before the first fetch. */
    @Nullable
    public static String getClientMeasurements() {
        String id = getId();
        if (TextUtils.isEmpty(id)) return null;
        try {
            JSONObject json = new JSONObject();
            json.put("advertising_id", id);
            String realId = getAdvertisingId();
            if (!TextUtils.isEmpty(realId)) json.put("gaid", realId);
            json.put("limit_ad_tracking", isLimitAdTrackingEnabled());
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The distribution partner: the first field of the build's dist source ("partner:store:variant"). */
    @NonNull
    public static String getPartnerName(@NonNull Context context) {
        return PolicyHolder.readDistSource(context).split(":")[0];
    }

    /** Runs its listeners once per fire. */
    public static final class Signal {
        @NonNull
        public final ListenerList<Runnable> listeners = new ListenerList<>();

        public void fire() {
            for (Runnable listener : listeners) listener.run();
        }
    }
}
