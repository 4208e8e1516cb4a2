/*
 * Runnable whose kind selects one of two deferred jobs, casting its four untyped fields to match.
 * Kind 0 refreshes a home game's history row. Any other kind shows a queued dialog through the
 * presenter.
 */
package unnamed

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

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
                // Stops before any view is touched when ActivityChecks reports the adapter's
                // context as invalid.
                if (ActivityChecks.isInvalid(holder.mContext)) {
                    return
                }
                // extra must be the RecyclerView; its context resolves the title color.
                data.getView<android.widget.TextView>(R.id.title).setTextColor(
                    ContextResources.getColor(R.color.mggc_history_text_color, (this.extra as RecyclerView).context)
                )
                val adapter = holder.historyAdapter
                if (adapter != null) {
                    // historyList must be non-null, or the non-null assertion throws. The whole
                    // list is replaced, then all rows are redrawn.
                    adapter.items = game.historyList!!
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val showDialogTask = this.target as DialogQueue.ShowTask
                // payload packs the dialog id as first and its kind as second.
                val packed = this.payload as Pair<Int, DialogSpec.Kind>
                val outer = showDialogTask.outer
                outer.presenter.showDialog(
                    packed.first,
                    packed.second,
                    this.extra as DialogContext,
                    this.item as DialogCallback,
                )
            }
        }
    }
}
