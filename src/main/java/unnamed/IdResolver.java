package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Reads the device's advertising id from Google Play services; blocking, so off the main thread. */
public final class IdResolver {
    /** The advertising id, and whether the user allows ad tracking with it. */
    public static final class IdResult {
        public final boolean flag;
        @Nullable
        public final String id;

        public IdResult(boolean flag, @Nullable String id) {
            this.flag = flag;
            this.id = id;
        }
    }

    private IdResolver() {
    }

    /** Throws when Play services are missing or unreachable. */
    @NonNull
    public static IdResult resolve(@NonNull Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new IdResult(!info.isLimitAdTrackingEnabled(), info.getId());
    }
}
