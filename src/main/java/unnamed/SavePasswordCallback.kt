package unnamed

import android.content.IntentSender
import android.util.Log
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
            // HiddenActivity keeps its result receiver private, so the failure cannot be reported
            // through it from here. Finishing lets the caller see a cancelled request.
            Log.w("SavePasswordCallback", "During save password, found UI intent sender failure: ${e.message}")
            activity.finish()
        }
    }
}
