package unnamed;

import android.app.Service;

import androidx.annotation.NonNull;
import androidx.core.app.ServiceCompat;

/**
 * Takes a service out of the foreground; flags as in Service.stopForeground(int), 1 removes the
 * notification.
 */
public final class ServiceStopper {
    private ServiceStopper() {
    }

    public static void stopForeground(@NonNull Service service, int flags) {
        ServiceCompat.stopForeground(service, flags);
    }
}
