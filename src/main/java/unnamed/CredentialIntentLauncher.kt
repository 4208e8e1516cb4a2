/*
 * Launches a credential-creation PendingIntent from a hidden activity under the given request
 * code. If the sender cannot be started, it reports a CREATE_UNKNOWN failure carrying the
 * exception message through the activity's result receiver.
 */
package unnamed

import android.app.PendingIntent
import android.content.IntentSender
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity

class CredentialIntentLauncher(private val activity: HiddenActivity, 
    private val requestCode: Int
) : (PendingIntent) -> Unit {

    public override fun invoke(result: PendingIntent) {
        try {
            // Set before the launch is tried, so it stays true even when the launch fails.
            activity.b = true
            activity.startIntentSenderForResult(
                /* intent = */ result.intentSender,
                /* requestCode = */ requestCode,
                /* fillInIntent = */ null,
                /* flagsMask = */ 0,
                /* flagsValues = */ 0,
                /* extraFlags = */ 0,
                /* options = */ null
            )
        } catch (e: IntentSender.SendIntentException) {
            // The !! throws NullPointerException if a is still null at this point.
            val resultReceiver: ResultReceiver = activity.a!!
            activity.a(
                resultReceiver,
                "CREATE_UNKNOWN", 
                "During public key " +
                        "credential, found IntentSender failure on public key creation: " + 
                   e.message
            )
        }
    }
}
