package unnamed

import com.opera.android.BaseFragment

import android.util.Pair
import android.view.ViewGroup
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.appsflyer.internal.AFj1lSDK
import com.facebook.GraphRequest
import com.opera.android.EventDispatcher2
import com.opera.android.MainController
import com.opera.android.ShowRequest
import java.util.ArrayList
import java.util.HashMap

/**
 * One runnable serves several jobs. The action picks the branch, and target and argument must
 * match its casts, or run() throws ClassCastException.
 */
class ActionRunnable11(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> (target as ResultDispatcher).deliver(argument as DispatchResult)
            1 -> {
                val effect = target as androidx.fragment.app.b.g
                val viewGroup = argument as ViewGroup
                for (info in effect.c) {
                    val operation = info.a
                    val view = operation.c.view
                    // Operations whose fragment has no view are skipped.
                    if (view != null) {
                        operation.a.a(view, viewGroup)
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val arrayList = target as ArrayList<Pair<GraphRequest.b, RequestResponse>>
                val requestBatch = argument as RequestBatch
                // Every per-request callback runs, in list order, before any batch-completed
                // callback.
                for (pair in arrayList) {
                    pair.first.a(pair.second)
                }
                for (callback in requestBatch.callbacks) {
                    callback.onBatchCompleted(requestBatch)
                }
            }
            3 -> MaxAdViewImpl.d(target as MaxAdViewImpl, argument as com.applovin.impl.v2)
            4 -> {
                val shareHandler = target as MainController.ShareHandler
                // The first argument is an empty string and the third is null. Only the payload
                // text is passed.
                val newInstance = NewsShareDialog.newInstance("", (argument as SharePayload).text, null)
                newInstance.listener = JsonSerializer2(7)
                newInstance.show(shareHandler.outer)
            }
            // The argument is cast unchecked to HashMap.
            5 -> (target as Consumer2<Any?>).accept(argument as HashMap<*, *>)
            6 -> {
                val transaction = BaseFragment.FragmentTransaction.create(
                    FragmentProvider(SupplierAction(3, target as UploadSource, argument as List<*>), true), false
                )
                val mode = ShowRequest.Mode.Add
                val enterAnimation = AnimationIds.fragment_enter
                val exitAnimation = AnimationIds.fragment_exit
                EventDispatcher2.post(
                    ShowRequest(transaction, mode, 4099, enterAnimation, exitAnimation, null,
                        null, false, true, false, null)
                )
            }
            7 -> {
                val registry = target as ListenerRegistry
                val event = argument as StatusEvent
                // Listeners are notified while holding registry.lock. Any change to the listeners
                // under the same lock waits, and a listener that blocks holds up everyone using
                // it.
                synchronized(registry.lock) {
                    for (listener in registry.listeners) {
                        listener.onChanged(event, false)
                    }
                }
            }
            else -> AFj1lSDK.f(target as AFj1lSDK, argument as Runnable)
        }
    }
}
