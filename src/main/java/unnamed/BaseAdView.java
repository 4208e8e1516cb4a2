/*
 * Base for ad views: passes the ad, unit config, request tracker and listener to AdInstance, and
 * keeps the ad's placement id for getPlacementId to return.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdListener2;

public abstract class BaseAdView extends AdInstance {

    @NonNull
    public final String placementId;

    public BaseAdView(@NonNull AdInstance2 ad, @NonNull AdConfigLoader.AdUnit config,
            @NonNull AdRequestTracker tracker,
            @NonNull AdListener2 listener) {
        super(ad, config, tracker, listener);
        // Copied once here, so later changes to the ad's field are not seen.
        placementId = ad.placementId;
    }

    @NonNull @Override
    public final String getPlacementId() {
        return placementId;
    }
}
