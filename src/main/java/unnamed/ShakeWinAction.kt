package unnamed

import android.content.Context
import com.opera.shakewin.analytics.ShakeWinEntryPoint
import com.opera.shakewin.notification.ShakeWinNotificationData

/** A tap on a Shake & Win push: opens Shake & Win, with the push's extra data for its page. */
class ShakeWinAction(
    @JvmField val data: ShakeWinNotificationData?,
    @JvmField val manager: ShakeWinManager,
    @JvmField val context: Context,
) : com.opera.android.IntentRouter.Action {
    override fun execute() {
        manager.open(context, ShakeWinEntryPoint.Notification, data?.extra)
    }
}
