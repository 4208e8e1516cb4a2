package unnamed

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The "load more" row at the end of a games list. Its status picks which of its three views shows:
 * loading, load failed (tap to retry) or the end of the list; 1 shows none of them.
 */
abstract class LoadMoreFooter {
    @JvmField
    var loadMoreStatus: Int = STATUS_DEFAULT

    abstract fun getLayoutId(): Int

    abstract fun getLoadingViewId(): Int

    abstract fun getLoadEndViewId(): Int

    abstract fun getLoadFailViewId(): Int

    open fun bindViewHolder(holder: GameViewHolder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING)
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL)
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END)
    }

    fun getColor(resId: Int, context: Context): Int = ContextCompat.getColor(context, resId)

    private fun show(holder: GameViewHolder, id: Int, visible: Boolean) {
        holder.getView<View?>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val STATUS_DEFAULT = 1
        const val STATUS_LOADING = 2
        const val STATUS_FAIL = 3
        const val STATUS_END = 4
    }
}
