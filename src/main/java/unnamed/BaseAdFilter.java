/*
 * Decides whether an ad may be shown, settling some cases itself before deferring to the inherited
 * check. The checks run in order, and the first one that decides wins.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance2;

public abstract class BaseAdFilter extends AdRequestController {
    @Override
    public boolean isAdAllowed(@NonNull AdInstance2 ad) {
        if (ad.network == AdNetwork.ADX && ad instanceof AdxAd) {
            NativeAd2 nativeAd = ((AdxAd) ad).nativeAd;
            // An ADX native creative outside the fallback set is rejected before the interstitial
            // set is consulted, so it must be in both sets to pass early.
            if (nativeAd != null && !AdxAd.fallbackTypes.contains(nativeAd.format)) {
                return false;
            }
            if (nativeAd != null) {
                AdCreativeType adFormat = nativeAd.format;
                if (AdxAd.interstitialTypes.contains(adFormat)) {
                    return true;
                }
            }
        }
        AdFormat format = ad.format;
        // App-open ads are refused even when their format is also marked interstitial.
        if (format == AdFormat.APPOPEN) {
            return false;
        }
        if (format.interstitial) {
            return true;
        }
        return super.isAdAllowed(ad);
    }

    public BaseAdFilter(AdConfigLoader.AdUnit adConfig, String adSlot, String extra, Activity activity) {
        super(adConfig, adSlot, extra, activity);
    }
}
