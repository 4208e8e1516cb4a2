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
    public int retryCount;
    @Override
    public final Object[] doInBackground(Context... contextArr) {
        // Result slots: 0 is the id or null, 1 is the limit-tracking flag, 2 is whether the fetch
        // timed out.
        Object[] objArr = new Object[3];
        objArr[0] = null;
        objArr[1] = false;
        objArr[2] = false;
        // For any other value all slots keep their defaults.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(contextArr[0]) == ConnectionResult.SUCCESS) {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextArr[0]);
                if (adInfo != null) {
                    objArr[0] = adInfo.getId();
                    objArr[1] = adInfo.isLimitAdTrackingEnabled();
                }
            }
            catch (IOException e) {
                if (e.getCause() instanceof TimeoutException) {
                    objArr[2] = true;
                }
            }
            catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | SecurityException e) {
            }
        }
        return objArr;
    }
    @Override
    public final void onPostExecute(Object[] objArr2) {
        AdvertisingIdTask advertisingIdTask = this;
        // Decremented on every completion. A retry happens only for a null id after a timeout
        // while the count is still 0 or above: 1 becomes 0 and retries, 0 becomes -1 and stops.
        advertisingIdTask.retryCount--;
        // Cleared before any retry so the next fetch can start.
        AdIdProvider.isFetching = false;
        String str = (String) objArr2[0];
        if ((str == null) && ((Boolean) objArr2[2]).booleanValue() && (advertisingIdTask.retryCount >= 0)) {
            int i = advertisingIdTask.retryCount;
            AdIdProvider.fetch(i, App.appContext);
            return;
        }
        // An empty or missing id falls back to the device id, but the raw value, possibly null, is
        // stored as well.
        if (TextUtils.isEmpty(str)) {
            str = DeviceInfo.getDeviceId();
        }
        boolean booleanValue = ((Boolean) objArr2[1]).booleanValue();
        PrefFile.MmkvPreferences.MmkvEditor edit = AdIdProvider.prefs.new MmkvEditor();
        edit.putString("real_advertising_id", (String) objArr2[0]);
        edit.putString("advertising_id", str);
        edit.putBoolean("limit_ad_tracking", Boolean.valueOf(booleanValue));
        edit.commit(true);
        // Fired only after the commit.
        AdIdProvider.updateSignal.fire();
    }
}
