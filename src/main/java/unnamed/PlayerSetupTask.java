package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id off the main thread, then hands it to the PlayerSetupCallback on the
 * main thread. Any failure (no Play services, timeout) passes a null id.
 */
public final class PlayerSetupTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {
    private final Context context;
    private final PlayerSetupCallback callback;

    public PlayerSetupTask(@NonNull Context context, @NonNull PlayerSetupCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected AdvertisingIdClient.Info doInBackground(Void... voids) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(AdvertisingIdClient.Info info) {
        if (info != null) {
            callback.onResult(info.getId(), info.isLimitAdTrackingEnabled());
        } else {
            callback.onResult(null, false);
        }
    }
}
