/*
 * Supplies the layout and view ids for a load-more footer. On binding, it recolors the footer's
 * texts and sets the loading and failed strings, fetched through LazyServiceHolder with the
 * context field.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xiaomi.glgm.R

class GameCenterLoadMoreFooter : LoadMoreFooter() {
    /**
     * Must be assigned before bindViewHolder, which reads it; if it is unset, an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var context: Context

    override fun getLayoutId(): Int {
        return R.layout.mggc_game_center_load_more
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun bindViewHolder(holder: GameViewHolder) {
        // The base binding runs first, so the colors and texts below override it.
        super.bindViewHolder(holder)
        val color = getColor(R.color.mggc_refresh_success_text_color, context)
        (holder.getView(R.id.loading_text) as TextView).setTextColor(color)
        (holder.getView(R.id.tv_prompt) as TextView).setTextColor(color)
        (holder.getView(R.id.load_more_load_end_view) as TextView).setTextColor(color)
        holder.setText(
            R.id.loading_text,
            LazyServiceHolder.getService().getTitle(R.string.mggc_news_loading, context)
        )
        holder.setText(
            R.id.tv_prompt, LazyServiceHolder.getService().getTitle(R.string.mggc_news_load_failed, context)
        )
        val view: View? = holder.getView(R.id.loading_progress)
        // The progress view may be absent; when present, it is reset to full opacity.
        view?.alpha = 1f
    }
}
