/*
 * Gives ShakeWin a condition that holds exactly when NotificationHelper reports that notifications
 * are enabled.
 */
package unnamed;

import com.opera.shakewin.ShakeWin;

public final class ShakeWinSupplier implements ShakeWin.Condition {
    @Override
    public final boolean get() {
        return NotificationHelper.areNotificationsEnabled();
    }
}
