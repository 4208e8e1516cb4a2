package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdListener2;

/**
 * An ad slot that the feed adapter inserts for an ad unit before its ad is loaded. It takes the
 * big or small native layout of its unit's style.
 */
public final class FeedAdItem extends AdInstance {

    public FeedAdItem(@Nullable AdInstance2 ad, @NonNull AdConfigLoader.AdUnit spec,
            @NonNull AdRequestTracker tracker, @NonNull AdListener2 listener) {
        super(ad, spec, tracker, listener);
    }

    @Override
    public final int getLayoutType() {
        return placement.style == TextSize.SMALL ? FullscreenNativeAd.SMALL_TYPE : FullscreenNativeAd.BIG_TYPE;
    }
}
