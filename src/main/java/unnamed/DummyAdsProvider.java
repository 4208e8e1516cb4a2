/*
 * Ad provider that never supplies an ad: both load paths fail at once through the given listener,
 * polling returns null and isAvailable is false.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;

public final class DummyAdsProvider extends AdControllerBase {

    /**
     * One shared instance; it holds no state.
     */
    @NonNull
    public static final DummyAdsProvider INSTANCE = new DummyAdsProvider();

    @Override
    public final void loadAd(@NonNull AdProvider.AdLoadListener callback, @Nullable AdProvider.AdSelectionContext requestInfo, @NonNull AdRequestKey options) {
        // The failure is reported synchronously, before loadAd returns.
        callback.onFailed("dummy ads provider always failed");
    }

    @Override
    @Nullable
    public final AdInstance2 pollAd(@Nullable AdProvider.AdSelectionContext requestInfo) {
        return null;
    }

    @Override
    public final void loadWith(@NonNull AdProvider.AdLoadListener listener, @Nullable AdProvider.AdSelectionContext requestInfo, @NonNull AdRequestKey options) {
        listener.onFailed("dummy ads provider always failed");
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }
}
