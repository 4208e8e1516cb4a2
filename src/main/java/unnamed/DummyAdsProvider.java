package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdProvider;

/**
 * Provider that never supplies an ad: every load fails at once, polling returns null, and
 * isAvailable is false.
 */
public final class DummyAdsProvider extends AdControllerBase {

    @NonNull
    public static final DummyAdsProvider INSTANCE = new DummyAdsProvider();

    @Override
    public final void load(@NonNull AdProvider.LoadCallback callback, @Nullable AdProvider.RequestInfo requestInfo, @NonNull AdLoadOptions options) {
        // The failure is reported on the caller's thread before load returns, so callers must
        // handle a callback during the call.
        callback.onFailed("dummy ads provider always failed");
    }

    @Override
    @Nullable
    public final AdInstance pollAd(@Nullable AdProvider.RequestInfo requestInfo) {
        return null;
    }

    @Override
    public final void loadWith(@NonNull AdLoadListener listener, @Nullable AdProvider.RequestInfo requestInfo, @NonNull AdLoadOptions options) {
        listener.onFailed("dummy ads provider always failed");
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }
}
