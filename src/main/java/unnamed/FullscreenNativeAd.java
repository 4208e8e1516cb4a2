/*
 * Native ad view that fixes its layout type at construction: fullscreen, big or small.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdListener2;

public final class FullscreenNativeAd extends BaseAdView {

    public static final int FULLSCREEN_TYPE = AdInstance.generateViewType();
    public static final int BIG_TYPE = AdInstance.generateViewType();
    public static final int SMALL_TYPE = AdInstance.generateViewType();
    public final int viewType;

    public FullscreenNativeAd(@NonNull MaxNativeAdInstance ad, @NonNull AdConfigLoader.AdUnit adUnit,
            @NonNull AdRequestTracker adFacade, @NonNull AdListener2 listener) {
        super(ad, adUnit, adFacade, listener);
        TextSize bigSize = TextSize.BIG, smallSize = TextSize.SMALL;

        // Fullscreen needs both the FULLSCREEN_NATIVE format and a placement that is fullscreen or
        // CINEMA_FULLSCREEN; any other combination is sized by the ad unit's style.
        if (ad.format == AdFormat.FULLSCREEN_NATIVE) {
            if (adUnit.placement.isFullscreen ||
                    adUnit.placement == AdPlacementType.CINEMA_FULLSCREEN) {
                viewType = FULLSCREEN_TYPE;
                return;
            }
        }

        TextSize textSize = adUnit.style;
        // Only a SMALL style gives `SMALL_TYPE`; any other style, null included, gives `BIG_TYPE`.
        viewType = (textSize == smallSize ? textSize : bigSize) == smallSize ? SMALL_TYPE : BIG_TYPE;
    }

    @Override
    public final int getLayoutType() {
        return viewType;
    }
}
