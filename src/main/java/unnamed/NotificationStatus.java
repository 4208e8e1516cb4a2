package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets this app post notifications at all.
 */
public final class NotificationStatus {
    @NonNull
    private final NotificationManagerCompat manager;

    public NotificationStatus(@NonNull Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public boolean isEnabled() {
        return manager.areNotificationsEnabled();
    }
}
