package unnamed

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

/**
 * The game grid of the shortcut-back dialog: icon and name per game. Text size and item spacing
 * follow the orientation; the dialog changes them and rebinds on rotation.
 */
class GameListAdapter2(context: Context, data: List<GameItem>?, isPortrait: Boolean) :
    BaseRecyclerAdapter<GameItem, GameViewHolder>(context, data) {

    /** Despite the name, true selects the large (portrait) text and spacing. */
    var isLandscape: Boolean = isPortrait
    var textSize: Float = if (isPortrait) 14f else 8f
    var spacing: Int = ContextResources.getDimenPx(
        if (isPortrait) R.dimen.mggc_dp_16 else R.dimen.mggc_dp_12, context
    )

    val context: Context
        get() = mContext

    fun attachTo(view: RecyclerView) {
        recyclerView = view
    }

    /** The list comes whole, so no paging. */
    fun initialize() {
        nextLoadEnabled = false
    }

    override fun layoutFor(viewType: Int): Int = R.layout.item_switch_games

    override fun convert(helper: GameViewHolder, item: GameItem) {
        helper.getView<TextView?>(R.id.tv_title)?.apply {
            text = item.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
        helper.setText(R.id.tv_rating, item.rating)
        helper.getView<ImageView?>(R.id.iv_cover)?.visibility = android.view.View.GONE
        helper.getView<ImageView?>(R.id.iv_icon)?.let {
            BitmapLoader.loadImage(item.icon, it, R.drawable.mggc_ic_game_default, 0, null)
        }
        helper.itemView.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
    }
}
