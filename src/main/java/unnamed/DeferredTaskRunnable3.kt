/*
 * Runs one of three deferred actions chosen by kind, reading the four untyped constructor slots as
 * that action's arguments. Kind 0 refreshes a home switch list, and kind 1 forwards a media load
 * event to the playlist's listener. Every other kind hands its slots to a static call. The slots
 * must match the kind, because each branch casts them without checking and a mismatch fails with a
 * cast exception.
 */
package unnamed

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import java.io.File

internal class DeferredTaskRunnable3(private val owner: Any?, private val firstArg: Any?, private val item: Any?, private val view: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val adapter = owner as HomeGameAdapter
                val titleAdapter = firstArg as ValueHolder2<*>
                val gameItem = item as GameItem
                // Skips the update once the adapter's activity is destroyed, so a late run never
                // touches dead views.
                if (!ActivityUtils.isDestroyed(adapter.activity)) {
                    (titleAdapter.value as HomeSwitchAdapter).setItems(gameItem.P())
                    (view as RecyclerView).scrollToPosition(0)
                }
            }

            1 -> {
                val listener = (owner as MediaSourcePlaylist.EventForwarder).playlist.eventListener
                val eventParameters = firstArg as Pair<*, *>
                listener.onLoadEvent(eventParameters.first as Int?, eventParameters.second as MediaSourceSpec.PeriodId?, item as LoadEventDetails?, view as MediaLoadDetails?)
            }

            else -> {
                val file = firstArg as File?
                com.applovin.impl.sdk.c.b(owner as com.applovin.impl.sdk.c?, file, item as com.applovin.impl.sdk.c.c_2?, view as com.applovin.impl.sdk.c.a?)
            }
        }
    }
}
