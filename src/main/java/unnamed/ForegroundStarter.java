package unnamed;

import android.app.Notification;
import android.app.Service;

import androidx.annotation.NonNull;

/**
 * Puts a service in the foreground with its notification; returns false when the platform
 * refuses, as it does for starts from the background on newer versions.
 */
public final class ForegroundStarter {
    private ForegroundStarter() {
    }

    public static boolean startForeground(@NonNull Service service, int id, @NonNull Notification notification) {
        try {
            service.startForeground(id, notification);
            return true;
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
            return false;
        }
    }
}
