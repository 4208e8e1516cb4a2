/*
 * Turns AdMob paid events into AdRevenue values for an ad holder. The precision constant is mapped
 * to its AdRevenue counterpart, the micros value is divided by one million, and the result is
 * passed to the holder on the main thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.opera.android.ads.AdRevenue;
import com.opera.android.ads.AdViewHolder;

public final class PaidEventLogger implements OnPaidEventListener {
    @NonNull
    public final AdViewHolder ad;

    public PaidEventLogger(@NonNull AdViewHolder ad) {
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(@NonNull AdValue adValue) {
        AdRevenue.Precision adPrecision = AdRevenue.Precision.UNKNOWN;
        // An unrecognized precision code leaves the value at UNKNOWN.
        switch (adValue.getPrecisionType()) {
            case AdValue.PRECISION_UNKNOWN:
                adPrecision = AdRevenue.Precision.UNKNOWN;
                break;
            case AdValue.PRECISION_ESTIMATED:
                adPrecision = AdRevenue.Precision.ESTIMATED;
                break;
            case AdValue.PRECISION_PUBLISHER_PROVIDED:
                adPrecision = AdRevenue.Precision.PUBLISHER_PROVIDED;
                break;
            case AdValue.PRECISION_PRECISE:
                adPrecision = AdRevenue.Precision.PRECISE;
                break;
        }
        // Example: 2,500,000 micros gives 2.5 in the reported currency.
        AdRevenue advertMetrics = new AdRevenue(
                adPrecision,
                adValue.getCurrencyCode(),
                adValue.getValueMicros()/ 1_000_000f);
        // The holder callback runs on the main thread whatever thread delivered the event.
        ThreadUtils.runOnMainThread(() -> ad.onPaidEvent(advertMetrics));
    }
}
