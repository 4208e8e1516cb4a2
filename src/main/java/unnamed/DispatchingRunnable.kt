package unnamed

import android.util.LongSparseArray

/**
 * Runs one of several small tasks, picked by [kind], on [target] with [argument].
 */
public class DispatchingRunnable(
  public val kind: Int,
  public val target: Any,
  public val argument: Any,
) : Runnable {

  override fun run(): Unit {
    // kind decides how target and argument are cast; a mismatched pair throws ClassCastException.
    when (kind) {
      0 -> SparseDataHost.Updater.applyUpdate(target as SparseDataHost, argument as LongSparseArray<*>)
      2 -> {
        // A player error reported by the page's script goes to the player's controller.
        val listener = (target as EmbedPlayerJsInterface).playerView.controller
        if (listener != null) {
          listener.onError(argument as String)
        }
      }
      // Kind 1 (ConstraintTrackingWorker's delegate result) is WorkManager's own work: the served
      // library's worker completes its future itself.
    }
  }
}
