/*
 * Binds a list of GameItem entries to rows with a fixed-size rounded cover and a title, and logs
 * an impression event once per item plus a click event on each tap. onCreateViewHolder inflates
 * the binding, and the holder's init sizes the cover and adds spacing on the end side for the
 * locale's direction. onBindViewHolder loads the cover, sets the title and badge, and marks the
 * item as reported. Covers are enabled on attach and disabled on detach, and setCoversEnabled
 * toggles all laid-out children only after the caller has assigned recyclerView.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R
import java.util.Locale

class HistoryAdapter(historyList: MutableList<GameItem>) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    var items = historyList
    var recyclerView: RecyclerView? = null
    /**
     * Adding 0.5f before toInt rounds the dp result to the nearest pixel, e.g. 54 dp at density
     * 2.625 gives 141.75 + 0.5 = 142.25, which becomes 142.
     */
    val itemSize =
        (DensityUtils.dpToPx(AppContextHolder2.getApp(), 54f) + 0.5f).toInt()
    val coverRadius: Int =
        ContextResources.getDimensionPixelSize(
            R.dimen.mggc_game_history_item_radius,
            AppContextHolder2.getApp()
        )
    /**
     * All four corners use the same radius, so the cover is rounded evenly.
     */
    val cornerRadii =
        CornerRadii(
            coverRadius.toFloat(),
            coverRadius.toFloat(),
            coverRadius.toFloat(),
            coverRadius.toFloat()
        )

    val itemSpacing =
        (DensityUtils.dpToPx(AppContextHolder2.getApp(), 12f) + 0.5f).toInt()

    var clickListener: GameClickCallback? = null

    override fun getItemCount() = items.size

    fun setCoversEnabled(enabled: Boolean) {
        // Does nothing until a RecyclerView has been assigned, and it only visits children
        // currently laid out; recycled holders get their state from the attach and detach
        // callbacks.
        val rv = recyclerView ?: return
        repeat(rv.childCount) {
            rv.getChildAt(it)?.run {
                findViewById<ImageView?>(R.id.iv_cover)?.run {
                    CoverViewUtils.setEnabled(this, enabled)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        // The position stored on the item here is the one both the impression report and any later
        // click report send.
        item.position = holder.absoluteAdapterPosition
        holder.binding.apply {
            BitmapLoader.loadRounded(
                item.icon,
                ivCover,
                R.drawable.mggc_ic_game_default,
                coverRadius,
                cornerRadii
            )

            item.title.let {
                tvTitle.setTextColor(
                    ContextResources.getColor(
                        R.color.mggc_history_text_color,
                        tvTitle.context
                    )
                )
                tvTitle.text = it
            }

            // INVISIBLE rather than GONE keeps the badge's layout space, so rows with and without
            // it line up.
            ivIconCover.visibility =
                if (item.isHistoryRecommend) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            // The flag lives on the item object, so rebinding the same item after scrolling back
            // logs no second impression; a new item instance would report again.
            if (!item.hasReport) {
                val report =
                    mutableMapOf(
                        "position" to item.position.toString(),
                        "game_id" to (item.docid ?: ""),
                        "game_name" to item.title,
                        "source" to (item.source ?: ""),
                        "card" to "history_game",
                        "type" to (item.gameType ?: ""),
                        "tab" to "home"
                    )
                AnalyticsLogger.logTrackEvent(
                    "imp_game_page", report, true
                )
                item.hasReport = true
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ItemHistoryBinding.inflate(
                inflater,
                parent,
                false
            )

        return HistoryViewHolder(binding)
    }

    inner class HistoryViewHolder(val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var item: GameItem? = null

        init {
            itemView.setOnClickListener(this)

            binding.ivCover.layoutParams?.apply {
                height = itemSize
                width = itemSize
            }
            // Spacing goes on the left in right-to-left locales and on the right otherwise, so it
            // always sits on the row's end side.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL
            ) {
                itemView.setPadding(itemSpacing, 0, 0, 0)
            } else {
                itemView.setPadding(0, 0, itemSpacing, 0)
            }
        }

        override fun onClick(view: View?) {
            // A tap before any bind does nothing; the listener runs before itemCard is set, so the
            // callback still sees the previous itemCard value.
            item?.run {
                clickListener?.invoke(this)
                itemCard = "history_game"

                val report =
                    mutableMapOf(
                        "position" to position.toString(),
                        "game_id" to (docid ?: ""),
                        "game_name" to title,
                        "source" to (source ?: ""),
                        "card" to "history_game",
                        "type" to (gameType ?: ""),
                        "tab" to "home"
                    )

                AnalyticsLogger.logTrackEvent(
                    "click_game_page", report, true
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: HistoryViewHolder) {
        CoverViewUtils.setEnabled(
            holder.binding.ivCover, true
        )
    }

    override fun onViewDetachedFromWindow(holder: HistoryViewHolder) {
        CoverViewUtils.setEnabled(
            holder.binding.ivCover, false
        )
    }
}
