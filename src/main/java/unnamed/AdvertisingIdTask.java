/*
 * Looks up the advertising id through Google Play services and stores the outcome in
 * AdIdProvider's preferences. doInBackground returns a three-slot array: the id or null, the
 * limit-tracking flag, and whether the lookup failed with a timeout. onPostExecute retries through
 * AdIdProvider.fetch while timeouts occur and retries remain. Otherwise it falls back to the
 * device id, commits three preference keys and fires AdIdProvider.updateSignal.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.opera.android.App;
import com.opera.android.utilities.BackgroundTask;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class AdvertisingIdTask extends BackgroundTask<Context, Void, Object[]> {
    /**
     * Decremented on every result; a timed-out lookup is retried only while the new value is still
     * 0 or more, e.g. 1 becomes 0 and retries, 0 becomes -1 and stops.
     */
    public int retryCount;
    @Override
    public final Object[] doInBackground(Context... contexts) {
        Object[] result = new Object[3];
        result[0] = null;
        result[1] = false;
        result[2] = false;
        // For any other value all slots keep their defaults.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(contexts[0]) == ConnectionResult.SUCCESS) {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contexts[0]);
                if (adInfo != null) {
                    result[0] = adInfo.getId();
                    result[1] = adInfo.isLimitAdTrackingEnabled();
                }
            }
            catch (IOException e) {
                // Only an IOException caused by a TimeoutException marks the attempt as retryable;
                // other IOExceptions and the errors caught below leave the defaults.
                if (e.getCause() instanceof TimeoutException) {
                    result[2] = true;
                }
            }
            catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | SecurityException e) {
            }
        }
        return result;
    }
    @Override
    public final void onPostExecute(Object[] result) {
        AdvertisingIdTask advertisingIdTask = this;
        advertisingIdTask.retryCount--;
        // The in-progress flag is cleared before the retry decision, so it is already false when
        // AdIdProvider.fetch is called.
        AdIdProvider.isFetching = false;
        String adId = (String) result[0];
        if ((adId == null) && ((Boolean) result[2]).booleanValue() && (advertisingIdTask.retryCount >= 0)) {
            int i = advertisingIdTask.retryCount;
            AdIdProvider.fetch(i, App.appContext);
            return;
        }
        // Covers both a null and an empty id, so a lookup that returned nothing without timing out
        // still stores a device id.
        if (TextUtils.isEmpty(adId)) {
            adId = DeviceInfo.getDeviceId();
        }
        boolean limitAdTracking = ((Boolean) result[1]).booleanValue();
        PrefFile.MmkvPreferences.MmkvEditor edit = AdIdProvider.prefs.new MmkvEditor();
        // real_advertising_id keeps the raw lookup result, which can be null, while advertising_id
        // gets the value after the fallback.
        edit.putString("real_advertising_id", (String) result[0]);
        edit.putString("advertising_id", adId);
        edit.putBoolean("limit_ad_tracking", Boolean.valueOf(limitAdTracking));
        edit.commit(true);
        AdIdProvider.updateSignal.fire();
    }
}
