package unnamed;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.opera.android.ads.AdRevenue;
import com.opera.android.ads.AdViewHolder;

/** Passes the revenue AppLovin MAX reports for an ad on to the app's ad, in US dollars. */
public final class MaxRevenueListener implements MaxAdRevenueListener {
    @NonNull
    public final AdViewHolder adViewHolder;

    public MaxRevenueListener(@NonNull AdViewHolder adViewHolder) {
        this.adViewHolder = adViewHolder;
    }

    @Override
    public final void onAdRevenuePaid(@NonNull MaxAd ad) {
        AdRevenue.Precision precision;
        String p = ad.getRevenuePrecision();
        if ("exact".equals(p)) {
            precision = AdRevenue.Precision.PRECISE;
        } else if ("estimated".equals(p)) {
            precision = AdRevenue.Precision.ESTIMATED;
        } else if ("publisher_defined".equals(p)) {
            precision = AdRevenue.Precision.PUBLISHER_PROVIDED;
        } else {
            precision = AdRevenue.Precision.UNKNOWN;
        }
        AdRevenue revenue = new AdRevenue(precision, "USD", (float) ad.getRevenue());
        ThreadUtils.runOnMainThread(() -> adViewHolder.onPaidEvent(revenue));
    }
}
