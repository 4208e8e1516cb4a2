package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.List;

/**
 * Asks the news backend for pushes that the app shows itself (NativePushJob): the requests go out
 * through the backend's services, for the news user of the backend's current config.
 */
public class PushFetcher {
    @NonNull
    public final RecommendationServices services;

    public PushFetcher(@NonNull RecommendationServices services) {
        this.services = services;
    }

    /** The backend's current config (endpoint and news user), or null before one is loaded. */
    @Nullable
    public CachedRequest currentConfig() {
        return App.appState().getNewsFeedBackend().sourceLoader.value;
    }

    /** A fetch's answer; value is null when the backend sent nothing to show. */
    public static class Result {
        @Nullable
        public final Object value;

        public Result(@Nullable Object value) {
            this.value = value;
        }
    }

    /** The pushes a local push fetch built. */
    public static final class ListResult extends Result {
        public ListResult(@Nullable List<PushNotification> pushes) {
            super(pushes);
        }
    }

    /** The notification extras of a native push. */
    public static final class BundleResult extends Result {
        public BundleResult(@Nullable Bundle extras) {
            super(extras);
        }
    }
}
