package unnamed

import android.util.Log
import android.util.LongSparseArray
import androidx.work.impl.workers.ConstraintTrackingWorker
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

  @Suppress("UNCHECKED_CAST")
  override fun run(): Unit {
    // kind decides how target and argument are cast; a mismatched pair throws ClassCastException.
    when (kind) {
      0 -> SparseDataHost.Updater.applyUpdate(target as SparseDataHost, argument as LongSparseArray<*>)
      1 -> {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = argument as PendingResult<androidx.work.c.a>
        // The check and the completion both run under the worker's lock, so they act as one step.
        synchronized(worker.b) {
          if (worker.c) {
            val future = worker.future
            val tag = ConstraintLogging.tag
            future.complete(androidx.work.c.a.b())
          } else {
            worker.future.completeWith(innerFuture)
          }
        }
      }
      2 -> {
        val listener = (target as EventRelay).owner.listener
        if (listener != null) {
          listener.onEvent(TextEvent(argument as String))
        }
      }
      3 -> {
        val refreshable: Refreshable = target as SettingsRefresher
        if ((argument as SettingsManager).getStoredValue() == null) {
          refreshable.refresh()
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
          val priority = SendPriority.HIGHEST
          // Only a DefaultTransport can be forced to upload; any other transport only reaches the
          // log check.
          if (transport is DefaultTransport<*>) {
            val context = transport.context.atPriority(priority)
            DeliveryRuntime.getInstance().uploader.upload(context, 1)
          } else if (Log.isLoggable(LogTags.tagFor("ForcedSender"), 5)) {
            String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
          }
        } catch (e: Exception) {
          // Send failures are ignored; the latch is released either way
        }
        (argument as CountDownLatch).countDown()
      }
      else -> com.applovin.impl.sdk.q.e(target as com.applovin.impl.sdk.q, argument as List<*>)
    }
  }
}
