/*
 * Resumes a suspended coroutine from an HTTP call's outcome, and also acts as a feedback dialog
 * listener, using the single continuation field for both roles. The call callbacks cast the field
 * to PendingContinuation and the feedback callbacks cast it to FeedbackDialog. The object passed
 * in must therefore match the interface it is used through, or the cast throws.
 */
package unnamed

import com.opera.android.App
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseContinuation(val continuation: Any) : Callback, FeedbackListener {
    override fun onResponse(call: Call<Any>, response: AudioRoutingResult<Any>) {
        val continuation = continuation as PendingContinuation<Any?>
        if (response.status.isSuccess()) {
            val body = response.value
            if (body == null) {
                // The request must carry an Invocation tag. Its method names the class and method
                // in the error, giving for example "Response from Api.get was null ...".
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method
                val e = NullBodyException(
                    "Response from " +
                            method.declaringClass.name +
                            '.' +
                            method.name +
                            " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                continuation.resume(body)
            }
        } else {
            continuation.resumeWithException(HttpErrorException(response))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        (continuation as PendingContinuation<Any?>).resumeWithException(t)
    }

    override fun onAccepted() {
        val dialog = continuation as FeedbackDialog?
        if (dialog != null) {
            val prefs = App.cookieManager(PrefFile.DISCOVER_SETTINGS)
            val editor = prefs.Editor()
            // Records the acknowledgement before dismissing. onDismissed only dismisses and leaves
            // this flag unset.
            editor.putBoolean("entering.feedback.acknowledged", true)
            editor.save(true)
            dialog.dismiss()
        }
    }

    override fun onDismissed(feedback: String, withAnimation: Boolean) {
        (continuation as FeedbackDialog?)?.dismiss()
    }
}
