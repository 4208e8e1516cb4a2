package unnamed

import com.opera.android.startpage.layout.feed_specific.CardViewHolder

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A single runnable that dispatches on `kind`; each branch casts `target` and `argument` to the
 * types that branch expects, so a wrong pairing fails with a ClassCastException when run.
 */
class TaskRunnable4(
  private val kind: Int,
  private val target: Any,
  private val argument: Any?
) : Runnable {

  override fun run() {
    when (kind) {
      1 -> {
        val holder = target as CardViewHolder
        val itemView: View = holder.itemView
        @Suppress("UNCHECKED_CAST")
        val state = holder.state as StateHolder<CardState>
        (argument as CardAdapter.Binder).bindState(holder, itemView, state, "active")
      }
      3 -> {
        val action = DeferredAction(argument as ItemAction, 1)
        // The job returned by the launch is cancelled right away.
        FragmentCoroutines.launchInLifecycle(target as Fragment, action).cancel(null)
      }
      4 -> {
        val callback = target as StatusMonitor.Callback
        val registry = argument as CallbackRegistry
        val monitor = registry.monitor
        callback.onReady()
      }
      5 -> (target as Consumer2<Any?>).accept(argument)
    }
  }
}
