/*
 * Shows a RecyclerView list of GameItem rows with title, rating, a rounded icon and a rank badge
 * for the first three positions. Binding sends an impression event once per item, and a tap calls
 * onItemClickListener and sends a click event. Both events are sent on Dispatchers.IO in AppScope.
 * All holders share one click timestamp, so a click on any row blocks clicks on every row for one
 * second.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GameListAdapter3 : RecyclerView.Adapter<GameListAdapter3.GameViewHolder>() {
    /**
     * A 14dp radius is turned into pixels and rounded to the nearest pixel by adding 0.5 before
     * truncating.
     */
    private val cornerRadiusPx =
        (DisplayUtils.dip2px(AppContextHolder2.getAppContext(), 14f) + 0.5f).toInt()
    /**
     * This lives on the adapter, not the holder, so the one-second debounce covers all rows
     * together.
     */
    private var lastClickTimeMillis = 0L

    var items = listOf<GameItem>()

    inner class GameViewHolder(val binding: ItemSwitchGamesBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var gameItem: GameItem? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val currentTime = System.currentTimeMillis()
            // Because of absoluteValue, clicks within 1000 ms either way are dropped. For example,
            // clicks at 5000 and 5600 keep only the first, and a clock moved back 500 ms still
            // blocks the click.
            if ((currentTime - lastClickTimeMillis).absoluteValue < 1000L) return

            gameItem?.let { item ->
                onItemClickListener?.invoke(item)
                val params = mapOf(
                    "position" to item.position.toString(),
                    "game_id" to (item.docid ?: ""),
                    "game_name" to item.title,
                    "source" to (item.source ?: ""),
                    "card" to (item.itemCard ?: ""),
                    "type" to (item.gameType ?: ""),
                    "tab" to "home",
                )
                if (!TextUtils.isEmpty("click_game_page")) {
                    AppScope.launch(Dispatchers.IO) {
                        GameCenterTracker.EventReporter.reportWithParams("click_game_page", params, true)
                    }
                }
            }

            // The timestamp is updated even when no item is bound, so such a click still starts a
            // new debounce window.
            lastClickTimeMillis = System.currentTimeMillis()
        }
    }

    /**
     * All four corners use the same pixel radius, and the object is built only on first use.
     */
    private val cornerRadii by lazy {
        CornerRadii(
            topLeft = cornerRadiusPx.toFloat(),
            topRight = cornerRadiusPx.toFloat(),
            bottomRight = cornerRadiusPx.toFloat(),
            bottomLeft = cornerRadiusPx.toFloat(),
        )
    }

    var onItemClickListener: GameItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding =
            ItemSwitchGamesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // This guards against RecyclerView.NO_POSITION (-1), which would otherwise fail the list
        // index.
        if (position == -1) {
            return
        }
        val item = items[position]
        holder.gameItem = item

        val binding = holder.binding
        // 评分
        binding.tvRating.text = item.rating

        // 名称
        val tvStoreAppName = binding.tvTitle
        tvStoreAppName.text = item.title

        tvStoreAppName.setTextColor(
            ContextResources.getColor(
                R.color.mggc_home_category_text_color,
                tvStoreAppName.context
            )
        )
        // 排名
        val ivRankTag = binding.ivCover
        // Positions 0, 1 and 2 get their own rank drawable. Any larger position hides the badge,
        // so a recycled view never shows a stale rank.
        if (item.position < 3) {
            when (item.position) {
                0 -> {
                    ivRankTag.setImageResource(R.drawable.mggc_day_rank_0)
                }

                1 -> {
                    ivRankTag.setImageResource(R.drawable.mggc_day_rank_1)
                }

                2 -> {
                    ivRankTag.setImageResource(R.drawable.mggc_day_rank_2)
                }
            }
            ivRankTag.visibility = View.VISIBLE
        } else {
            ivRankTag.visibility = View.GONE
        }

        // 游戏图标
        val ivIcon = binding.ivIcon
        val url = item.icon
        BitmapLoader.loadImage(
            url,
            ivIcon,
            R.drawable.mggc_ic_game_default,
            cornerRadiusPx,
            cornerRadii
        )

        // hasReport is set on the item itself, so scrolling back and rebinding the same item does
        // not send a second impression event. A fresh item list resets this.
        if (!item.hasReport) {
            val params = mapOf(
                "position" to item.position.toString(),
                "game_id" to (item.docid ?: ""),
                "game_name" to item.title,
                "source" to (item.source ?: ""),
                "card" to (item.itemCard ?: ""),
                "type" to (item.gameType ?: ""),
                "tab" to "home",
            )
            if (!TextUtils.isEmpty("imp_game_page")) {
                AppScope.launch(Dispatchers.IO) {
                    GameCenterTracker.EventReporter.reportWithParams("imp_game_page", params, true)
                }
            }
            item.hasReport = true
        }
    }
}
