package unnamed

import android.util.LongSparseArray
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.opera.android.news.newsfeed.NewsFeedAccess
import com.opera.android.news.newsfeed.RegionSearchSheet
import com.opera.android.settings.SettingsManager
import java.util.Collections
import java.util.concurrent.CountDownLatch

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
      3 -> {
        val refreshable: Refreshable = target as SettingsRefresher
        if ((argument as SettingsManager).getStoredValue() == null) {
          refreshable.onRefresh()
        }
      }
      4 -> {
        val sheet = target as RegionSearchSheet
        // Once the sheet is finished, a late selection does nothing.
        if (!sheet.isFinished) {
          sheet.setBusy(false)
          val source = RegionChangeReporter.Source.SEARCH_SHEET
          val regions = ArrayList<FeedRegion>()
          regions.add(argument as FeedRegion)
          // The region is read before and after setRegions, so a report is sent only on a real
          // change.
          val previous = NewsFeedAccess.get().getRegion()
          NewsFeedAccess.get().setRegions(regions, Collections.emptyList(), true)
          val current = NewsFeedAccess.get().getRegion()
          if (current == null) {
            // A cleared region is reported with code 0.
            RegionChangeReporter.report(previous, 0, source)
          } else if (current != previous) {
            // A current code of 0 is reported as 3.
            RegionChangeReporter.report(previous, if (current.getCode() != 0) current.getCode() else 3, source)
          }
          FeedRefresher.refresh()
          sheet.sheetView.setActive(false)
          sheet.finish()
        }
      }
      5 -> {
        val sender = target as ReportSender
        try {
          val transport = sender.transport
          val priority = Priority.HIGHEST
          // datatransport's TransportImpl is package-private: its public ForcedSender uploads a TransportImpl's
          // context at this priority at once, and only logs for any other transport.
          ForcedSender.sendBlocking(transport, priority)
        } catch (e: Exception) {
          // Send failures are ignored; the latch is released either way
        }
        (argument as CountDownLatch).countDown()
      }
      // Kind 1 (ConstraintTrackingWorker's delegate result) is WorkManager's own work: the served
      // library's worker completes its future itself.
    }
  }
}
