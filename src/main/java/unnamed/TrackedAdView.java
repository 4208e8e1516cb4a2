package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdListener2;

/** A feed slot showing an ad of the app's own ad server (TrackedAd), in the small or the big layout of its unit's style. */
public final class TrackedAdView extends BaseAdView {

    public static final int SMALL_TYPE = AdInstance.generateViewType();
    public static final int BIG_TYPE = AdInstance.generateViewType();
    public final int viewType;

    public TrackedAdView(@NonNull TrackedAd ad, @NonNull AdConfigLoader.AdUnit adUnit,
            @NonNull AdRequestTracker tracker, @NonNull AdListener2 listener) {
        super(ad, adUnit, tracker, listener);
        viewType = adUnit.style == TextSize.SMALL ? SMALL_TYPE : BIG_TYPE;
    }

    @Override
    public final int getLayoutType() {
        return viewType;
    }
}
