/*
 * Binds GameItem values to recommend-card rows and loads each icon with rounded corners. It logs
 * an impression the first time an item is bound. Each holder keeps the item it shows, so a tap
 * hands that item to onGameClick and logs a click event. Taps within one second of the last
 * accepted one are ignored across the whole adapter, because every holder shares lastClickTime.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

class GameListAdapter(
    private val context: Context,
    private var gameList: List<GameItem>
) : RecyclerView.Adapter<GameListAdapter.GameViewHolder>() {

    var onGameClick: ((GameItem) -> Unit)? = null

    /**
     * Time in milliseconds of the last tap that passed the one-second check, shared by every
     * holder of this adapter; the starting 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0

    /**
     * Converts 13 dp to pixels and rounds: if dpToPx gives 45.5, adding 0.5 makes 46.0 and toInt
     * gives 46; 39.0 becomes 39.5 and stays 39.
     */
    private val iconRadius = (DensityUtils.dpToPx(AppContextHolder2.getAppContext(), 13f) + 0.5f).toInt()

    /**
     * Built on first use, with iconRadius passed for each of its four values.
     */
    private val cornerRadii: CornerRadii by lazy {
        CornerRadii(
            iconRadius.toFloat(), iconRadius.toFloat(),
            iconRadius.toFloat(), iconRadius.toFloat()
        )
    }

    override fun getItemCount(): Int {
        return gameList.size
    }

    /** Shows a new list of games. */
    fun updateList(list: List<GameItem>) {
        gameList = list
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val pos = position
        if (pos != RecyclerView.NO_POSITION) {
            val gameItem = gameList[position]
            holder.game = gameItem
            holder.binding.tvRating.text = gameItem.rating
            holder.binding.title.text = gameItem.title
            holder.binding.title.setTextColor(
                ContextResources.getColor(
                    R.color.mggc_game_center_title_color,
                    context
                )
            )
            holder.binding.tvPlay.setTextColor(
                ContextResources.getColor(
                    R.color.mggc_white,
                    context
                )
            )
            holder.binding.subtitle.text = gameItem.gameIntroduce
            if (!TextUtils.isEmpty(gameItem.gameLabel)) {
                holder.binding.tvTip.visibility = View.VISIBLE
                holder.binding.tvTip.text = gameItem.gameLabel
            } else {
                holder.binding.tvTip.visibility = View.GONE
            }

            BitmapLoader.loadRoundedImage(gameItem.icon, holder.binding.icon, R.drawable.mggc_ic_game_default, iconRadius, cornerRadii);
            // hasReport is stored on the item itself, so the impression is logged once per
            // GameItem object, even when the row is rebound or the same object comes back through
            // updateList.
            if (!gameItem.hasReport) {
                var map: MutableMap<String, String> = mutableMapOf()
                map["position"] = gameItem.position.toString()
                // Optional fields that are null are sent as empty strings.
                map["game_id"] = gameItem.docid ?: ""
                map["game_name"] = gameItem.title
                map["source"] = gameItem.source ?: ""
                map["card"] = gameItem.itemCard ?: ""
                map["type"] = gameItem.gameType ?: ""
                map["tab"] = "home"
                AnalyticsLogger.logTrackEvent("imp_game_page", map, true)
                gameItem.hasReport = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ItemHomeDayRecommendCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    inner class GameViewHolder(val binding: ItemHomeDayRecommendCardBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        var game: GameItem? = null

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // With the last accepted tap at 5000 and a new tap at 5600, the difference of 600 is
            // under 1000, so the tap is ignored; abs also treats a clock moved back by less than a
            // second as too soon.
            if (Math.abs(currentTime - lastClickTime) < 1000) {
                return
            }
            val game = this.game
            if (game != null) {
                onGameClick?.invoke(game)

                var map: MutableMap<String, String> = mutableMapOf()
                map["position"] = game.position.toString()
                map["game_id"] = game.docid ?: ""
                map["game_name"] = game.title
                map["source"] = game.source ?: ""
                map["card"] = game.itemCard ?: ""
                map["type"] = game.gameType ?: ""
                map["tab"] = "home"
                AnalyticsLogger.logTrackEvent("click_game_page", map, true)
            }
            // This is updated even when no game is bound, so every tap that passes the check
            // starts a new one-second window.
            this@GameListAdapter.lastClickTime = System.currentTimeMillis()
        }
    }
}
