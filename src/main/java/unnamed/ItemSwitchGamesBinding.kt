package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.xiaomi.glgm.R

/** Binding of layout item_switch_games: one game of the list under the home category switch. */
class ItemSwitchGamesBinding(
    private val rootView: LinearLayout,
    val ivIcon: ImageView,
    val ivCover: ImageView,
    val tvTitle: TextView,
    val tvRating: TextView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSwitchGamesBinding {
            val root = inflater.inflate(R.layout.item_switch_games, parent, false) as LinearLayout
            if (attachToParent) {
                parent?.addView(root)
            }
            return ItemSwitchGamesBinding(
                root,
                ViewCompat.requireViewById(root, R.id.iv_icon),
                ViewCompat.requireViewById(root, R.id.iv_cover),
                ViewCompat.requireViewById(root, R.id.tv_title),
                ViewCompat.requireViewById(root, R.id.tv_rating),
            )
        }
    }
}
