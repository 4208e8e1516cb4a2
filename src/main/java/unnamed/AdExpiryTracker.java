package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdViewHolder;

/**
 * Tracks when a loaded ad stops being usable. Times come from elapsedRealtime, so wall-clock
 * changes do not move them.
 */
public final class AdExpiryTracker<T extends AdInstance2 & AdProvider> implements MaxAdExpirationListener {
    @NonNull
    public final AdViewHolder adSection;
    @NonNull
    public MaxAd ad;

    public long loadTime = SystemClock.elapsedRealtime();
    public long expiryTime;
    public boolean expired;

    public AdExpiryTracker(@NonNull AdViewHolder adSection, @NonNull MaxAd ad) {
        this.adSection = adSection;
        this.ad = ad;
    }

    /**
     * Expiry is sticky: once true, it stays true until the ad is reloaded. A deadline of zero or
     * less means not yet computed; it is filled in lazily as load time plus the section's lifetime.
     */
    public final boolean isExpired() {
        if (expired)
            return true;

        if (expiryTime <= 0) {
            expiryTime = loadTime + adSection.getCacheDuration();
        }

        if (expiryTime <= SystemClock.elapsedRealtime()) {
            return expired = true;
        }

        return false;
    }

    @Override
    public final void onExpiredAdReloaded(@NonNull MaxAd expiredAd, @NonNull MaxAd reloadedAd) {
        if (reloadedAd != ad) {
            ad = reloadedAd;
            loadTime = SystemClock.elapsedRealtime();
            expiryTime = 0;
            expired = false;
        }
    }
}
