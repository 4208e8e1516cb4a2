package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

/**
 * Refreshes the history row of the games home page (kind 0). The four fields are cast to the
 * types that branch needs, so constructor arguments must match the kind.
 */
class HomeHistoryRunnable(
    val target: Any,
    val payload: Any,
    val extra: Any,
    val item: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val holder = this.target as HomeGameAdapter
                val data = this.payload as GameViewHolder
                val game = this.item as GameItem
                // Skips every view update once the host activity is no longer usable.
                if (ActivityChecks.isInvalid(holder.mContext)) {
                    return
                }
                data.getView<android.widget.TextView>(R.id.title).setTextColor(
                    ContextResources.getColor(R.color.mggc_history_text_color, (this.extra as RecyclerView).context)
                )
                val adapter = holder.historyAdapter
                if (adapter != null) {
                    // The game's history list must be non-null here or this throws.
                    adapter.items = game.historyList!!
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                // Only kind 0 is posted (by HomeGameAdapter); any other kind does nothing.
            }
        }
    }
}
