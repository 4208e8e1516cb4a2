/*
 * Runnable that runs one of several unrelated deferred actions chosen by kind, casting target and
 * argument to the types that action expects. A mismatched pair fails with ClassCastException. Kind
 * 0 hands a built trace metric to the app-start trace, and 1 passes a queued update task to its
 * owner's processor. Kind 2 installs the security provider and reports back on a Handler, and 3
 * and 5 act on feed view holders. Any other kind, including 4, may show a commercial activity
 * dialog.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.opera.android.App
import com.opera.android.Boot
import com.opera.android.MainController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder

class DeferredTask(val kind: Int, val target: Any, val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val startTime: Timer = AppStartTrace.v
                val target = target as AppStartTrace
                target.b.c((argument as MetricEvent.TraceMetricBuilder).build(), ProcessState.FOREGROUND_BACKGROUND)
            }
            1 -> {
                val target = target as QueuedUpdate
                val argument = argument as UpdateTask
                synchronized(argument) { }
                val outer = target.owner.outer
                UpdateFlags.current
                outer.processor.process(argument)
            }
            2 -> {
                val handler = target as Handler
                val callback: ProviderInstaller.ProviderInstallListener = argument as Boot.ProviderCallback
                var errorDialog: Intent? = null
                var errorCode: Int
                // installIfNeeded is a blocking call. Both outcomes go back through the handler
                // with postAtFrontOfQueue, ahead of messages already waiting.
                try {
                    ProviderInstaller.installIfNeeded(App.appContext!!)
                    handler.postAtFrontOfQueue(ActionRunnable4(callback, 0))
                    // Success returns early, so the failure callback below is never posted.
                    return
                } catch (e: GooglePlayServicesRepairableException) {
                    // Only a repairable failure supplies an Intent. The other failure types leave
                    // errorDialog null.
                    errorCode = e.getConnectionStatusCode()
                    errorDialog = e.getIntent()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    errorCode = e.errorCode
                } catch (e: Throwable) {
                    // Any other throwable is reported with error code -1 and no Intent.
                    errorCode = -1
                }

                // The posted lambda captures these read-only copies.
                val finalErrorDialog = errorDialog
                val finalErrorCode = errorCode
                handler.postAtFrontOfQueue(Runnable { callback.onProviderInstallFailed(finalErrorCode, finalErrorDialog) })
            }
            3 -> {
                val viewHolder = target as ClipPostViewHolder
                val itemView = viewHolder.itemView
                // The holder's item is reported to the listener as an "immersive" action before
                // the masks fade.
                val data = viewHolder.item as ListItem2<ClipPost>
                (argument as ActionTarget.ActionTargetListener<ListItem2<ClipPost>>).onItemAction(viewHolder, itemView, data, "immersive")
                // Top and bottom masks fade out over 2000 ms and the comment mask over 4000 ms.
                viewHolder.maskTop?.animateVisible(2000L, false)
                viewHolder.maskBottom?.animateVisible(2000L, false)
                viewHolder.maskComment?.animateVisible(4000L, false)
            }
            5 -> {
                val holder = target as PublishersBarViewHolder
                // Listener is attached only on the for-you tab while a hint is pending. The
                // position updates at once only if the activity is in the foreground (resumed).
                if (holder.forYouTab && holder.hintPending) {
                    val recyclerView = argument as RecyclerView
                    recyclerView.addOnScrollListener(holder.scrollListener)
                    // If the view's activity is not a LifecycleOwner, the immediate update is
                    // skipped and only the scroll listener remains.
                    val activity = ViewUtils.getActivity(holder.itemView)
                    if (activity is LifecycleOwner && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        holder.updateHintPosition(recyclerView, false)
                    }
                }
            }
            else -> {
                val task = target as MainController.CommercialDialogHandler
                val request = argument as ActivityDialogRequest
                val style = request.style
                // The dialog is shown only when the operating activities manager has an item for
                // this style and activity id. A null lookup does nothing.
                App.operatingActivitiesManager().getItem(style, request.activityId)?.let { _ ->
                    CommercialActivityDialog().apply {
                        arguments = Bundle().apply {
                            putInt("style", request.style)
                            putString("activityId", request.activityId)
                        }
                    }.showInDialogQueue(task.outer.context)
                }
            }
        }
    }
}
