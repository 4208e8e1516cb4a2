/*
 * Runnable that chooses its work by kind and reads target and argument as kind-specific types. A
 * wrong type fails with ClassCastException when run is called. The secondary constructor sets kind
 * 6, which falls into the else branch.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import java.io.File

class TaskRunnable4(
  private val kind: Int,
  private val target: Any,
  private val argument: Any?
) : Runnable {

  constructor(listener: FileResultListener, file: File, flag: Int) : this(6, listener, file)

  override fun run() {
    when (kind) {
      0 -> {
        val forwarder = target as ErrorForwarder
        val logLevel = LogConfig.level
        val listener = forwarder.listener
        // Sends the exception in argument to the error sink reached through the forwarder's
        // listener.
        listener.host.errorSink.onError(argument as Exception)
      }
      1 -> {
        val holder = target as ClipPostViewHolder
        val itemView: View = holder.itemView
        @Suppress("UNCHECKED_CAST")
        val item = holder.item as ListItem2<ClipPost>
        @Suppress("UNCHECKED_CAST")
        (argument as ActionTarget.ActionTargetListener<ListItem2<ClipPost>>).onItemAction(holder, itemView, item, "active")
      }
      3 -> {
        val action = DeferredAction(argument as ItemAction, 1)
        FragmentCoroutines.launchInLifecycle(target as Fragment, action).cancel(null)
      }
      4 -> {
        val callback = target as StatusMonitor.Callback
        val registry = argument as CallbackRegistry
        val monitor = registry.monitor
        callback.onReady()
      }
      // argument may be null and is passed on as is.
      5 -> (target as Consumer2<Any?>).accept(argument)
      else -> {
        val file = argument as File
        val absolutePath = file.absolutePath
        (target as FileResultListener).onFileReady(absolutePath, false)
        file.absolutePath
      }
    }
  }
}
