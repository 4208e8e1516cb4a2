/*
 * Runs one deferred job picked by the action code, casting target and argument to the types that
 * code needs, so a type mismatch throws ClassCastException when the job runs. Codes 0, 2, 4, 5, 6
 * and 7 have jobs, and any other code does nothing. Each job hands its work to another object: a
 * result dispatcher, request callbacks, a share dialog, a consumer, a fragment show request or
 * registered listeners.
 */
package unnamed

import android.util.Pair
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.opera.android.BaseFragment
import com.opera.android.EventDispatcher2
import com.opera.android.MainController
import com.opera.android.ShowRequest
import java.util.ArrayList
import java.util.HashMap

class ActionRunnable11(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> (target as ResultDispatcher).deliver(argument as DispatchResult)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val arrayList = target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
                val requestBatch = argument as GraphRequestBatch
                // Every per-request callback gets its own response before any batch callback hears
                // that the batch finished.
                for (pair in arrayList) {
                    pair.first.onCompleted(pair.second)
                }
                for (callback in requestBatch.callbacks) {
                    callback.onBatchCompleted(requestBatch)
                }
            }
            4 -> {
                val shareHandler = target as MainController.ShareHandler
                // The dialog gets an empty first value and the payload's text, and its listener is
                // attached before it is queued for showing.
                val newInstance = NewsShareDialog.newInstance("", (argument as SharePayload).text, null)
                newInstance.listener = JsonSerializer2(7)
                newInstance.showInDialogQueue(shareHandler.outer.context)
            }
            // The argument must be a HashMap, so any other map type fails the cast.
            5 -> (target as Consumer2<Any?>).accept(argument as HashMap<*, *>)
            6 -> {
                // FragmentProvider is the upload gallery (a page built from its pick listener and paging flag) and
                // UploadSource the post's group.
                val transaction = BaseFragment.FragmentTransaction.create(
                    UploadGalleryFragment(SupplierAction(3, target as PostGroup, argument as List<*>), true), false
                )
                val mode = ShowRequest.Mode.Add
                val enterAnimation = AnimationIds.fragment_enter
                val exitAnimation = AnimationIds.fragment_exit
                // The gallery is added on top of the current page rather than replacing it, using
                // the fragment enter and exit animations.
                EventDispatcher2.post(
                    ShowRequest(transaction, mode, 4099, enterAnimation, exitAnimation, null,
                        null, false, true, false, null)
                )
            }
            7 -> {
                val registry = target as ListenerRegistry
                val event = argument as StatusEvent
                // Listeners are notified while holding the registry's lock (its listener set). Any
                // change to the listeners under the same lock waits, and a listener that blocks
                // holds up everyone using it.
                synchronized(registry.listeners) {
                    for (listener in registry.listeners) {
                        (listener as RegisteredListener).onChanged(event, false)
                    }
                }
            }
        }
    }
}
