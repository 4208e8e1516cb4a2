package unnamed

import android.content.Intent
import android.net.Uri
import com.opera.android.App
import com.opera.android.IntentRouter

/** Text shared to the app (ACTION_SEND): the first web address in it is opened as if it were viewed. */
class SendIntentAction(@JvmField val router: IntentRouter, @JvmField val intent: Intent) : IntentRouter.Action {
    override fun execute() {
        val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: return
        val matcher = NewsUrlUtils.urlPattern.get().matcher(text)
        if (!matcher.find()) {
            return
        }
        val context = App.appContext ?: return
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(matcher.group()))
        router.resolveIntent(context, view)?.execute()
    }
}
