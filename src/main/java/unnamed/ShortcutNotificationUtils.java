/*
 * Static wrappers that ask a ShortcutManager to pin a shortcut and set a notification channel's
 * description.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public final class ShortcutNotificationUtils {

    public static void requestPinShortcut(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo, IntentSender intentSender) {
        shortcutManager.requestPinShortcut(shortcutInfo, intentSender);
    }

    /**
     * The description string comes first and the channel second.
     */
    public static void setChannelDescription(String descId, NotificationChannel channel) {
        channel.setDescription(descId);
    }

}
