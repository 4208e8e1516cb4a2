package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

/**
 * The grid of the "more games" dialog: one cell per game with its icon and name. A click on a
 * cell runs a GameItemClickTask, which hands the game to the dialog held by [listener].
 */
class GameListFragment(context: Context, data: List<GameItem>?) :
    BaseRecyclerAdapter<GameItem, GameViewHolder>(context, data) {

    /** Holds the dialog (its target) that plays a clicked game. */
    var listener: MultiCallbackListener? = null

    var onItemClickListener: MultiCallbackListener?
        get() = listener
        set(value) {
            listener = value
        }

    fun attachRecyclerView(view: RecyclerView) {
        recyclerView = view
    }

    /** Routes row clicks to [GameItemClickTask]; the list comes whole, so no paging. */
    fun prepare() {
        nextLoadEnabled = false
        onItemChildClick = object : OnItemClickListener {
            override fun onItemClick(view: android.view.View, position: Int) {
                GameItemClickTask(this@GameListFragment, position).run()
            }
        }
    }

    fun getGameItem(position: Int): GameItem? = getItem(position)

    override fun layoutFor(viewType: Int): Int = R.layout.item_switch_games

    override fun convert(helper: GameViewHolder, item: GameItem) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_rating, item.rating)
        helper.getView<ImageView?>(R.id.iv_cover)?.visibility = android.view.View.GONE
        helper.getView<ImageView?>(R.id.iv_icon)?.let {
            BitmapLoader.loadImage(item.icon, it, R.drawable.mggc_ic_game_default, 0, null)
        }
    }
}
