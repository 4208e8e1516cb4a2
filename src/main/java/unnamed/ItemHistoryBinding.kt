package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.xiaomi.glgm.R

/** Binding of layout item_history: one recently played game, its cover, badge and title. */
class ItemHistoryBinding(
    private val rootView: LinearLayout,
    val ivCover: ImageView,
    val ivIconCover: ImageView,
    val tvTitle: TextView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHistoryBinding {
            val root = inflater.inflate(R.layout.item_history, parent, false) as LinearLayout
            if (attachToParent) {
                parent?.addView(root)
            }
            return ItemHistoryBinding(
                root,
                ViewCompat.requireViewById(root, R.id.iv_cover),
                ViewCompat.requireViewById(root, R.id.iv_icon_cover),
                ViewCompat.requireViewById(root, R.id.tv_title),
            )
        }
    }
}
