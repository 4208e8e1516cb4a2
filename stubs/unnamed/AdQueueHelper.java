// Stand-in for the mediation SDK's runtime-settings session (its classes are missing): the settings of the provider named
// in start are applied between start and flush. It keeps which provider's settings are open and which were applied last.
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdQueueHelper {
    @Nullable
    private static MediationProvider open;
    /** The provider whose settings the last flush applied, and when (elapsed realtime). */
    @Nullable
    public static MediationProvider applied;
    public static long appliedAtMillis;

    private AdQueueHelper() {
    }

    public static synchronized void start(@NonNull MediationProvider provider) {
        open = provider;
    }

    public static synchronized void flush() {
        if (open != null) {
            applied = open;
            appliedAtMillis = SystemClock.elapsedRealtime();
            open = null;
        }
    }
}
