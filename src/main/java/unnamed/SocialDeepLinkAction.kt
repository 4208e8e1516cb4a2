package unnamed

import android.net.Uri
import com.opera.android.IntentRouter

/** A social, squad or clip link that reached the app: opens its page in the app. */
class SocialDeepLinkAction(@JvmField val uri: Uri) : IntentRouter.Action {
    override fun execute() {
        DeepLinkHandler.handleUri(uri)
    }
}
