package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdListener2;

/** A feed slot showing an AdMob native ad, in the small or the big layout of its unit's style. */
public final class StandardAdView extends BaseAdView {

    public static final int SMALL_TYPE = AdInstance.generateViewType();
    public static final int BIG_TYPE = AdInstance.generateViewType();
    public final int viewType;

    public StandardAdView(@NonNull NativeAdWrapper ad, @NonNull AdConfigLoader.AdUnit adUnit,
            @NonNull AdRequestTracker tracker, @NonNull AdListener2 listener) {
        super(ad, adUnit, tracker, listener);
        viewType = adUnit.style == TextSize.SMALL ? SMALL_TYPE : BIG_TYPE;
    }

    @Override
    public final int getLayoutType() {
        return viewType;
    }
}
