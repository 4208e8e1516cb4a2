package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The ad exchange (Adx) client's process state: the app context it runs in, the receiver of its
 * finished downloads, and whether its one-time setup (TypedRunnable kind 0) is done.
 */
public final class AdxSdk {
    public static volatile boolean initialized;

    @Nullable
    public Context context;
    @Nullable
    public BroadcastReceiver downloadReceiver;
    /** The measurement (OM SDK) script its web ads load, once fetched (DeferredAction3 kind 3). */
    @Nullable
    public volatile String omScript;

    /** Holds the one client of the process. */
    public static final class Holder {
        public static final AdxSdk instance = new AdxSdk();
    }
}
