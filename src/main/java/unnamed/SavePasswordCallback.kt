package unnamed

import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.auth.api.identity.SavePasswordResult

/**
 * Starts the pending intent of a save-password result on [activity] with the request code
 * [requestCode].
 */
class SavePasswordCallback(
    val activity: HiddenActivity,
    val requestCode: Int,
) : Function1<SavePasswordResult, Unit> {
    override fun invoke(response: SavePasswordResult) {
        try {
            // b is set before the launch and stays set if the launch throws.
            activity.b = true
            // The pending intent comes from the save-password result; its outcome returns to the
            // activity under requestCode.
            activity.startIntentSenderForResult(
                response.pendingIntent.intentSender,
                requestCode,
                null,
                0,
                0,
                0,
                null
            )
        } catch (e: IntentSender.SendIntentException) {
            // a must be non-null here, or the failure cannot be reported.
            val resultReceiver = activity.a!!
            activity.a(
                resultReceiver,
                "CREATE_UNKNOWN", "During save password, found UI intent sender failure: ${e.message}"
            )
        }
    }
}
