/*
 * Static wrappers over two platform calls: one sets the GMS package as a NotificationManager's
 * notification delegate, and one toggles outline clipping on a RenderNode.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class SystemCompat {

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setClipToOutlineCompat(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }
}
