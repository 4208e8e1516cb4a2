package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.xiaomi.glgm.R

/** Binding of layout mggc_item_home_bigcard: one big game card with its cover, title and rating. */
class GameCardItemBinding(
    private val rootView: LinearLayout,
    val coverLayout: FrameLayout,
    val ivCover: ImageView,
    val title: TextView,
    val tvRating: TextView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): GameCardItemBinding {
            val root = view as LinearLayout
            return GameCardItemBinding(
                root,
                ViewCompat.requireViewById(root, R.id.cover_layout),
                ViewCompat.requireViewById(root, R.id.iv_cover),
                ViewCompat.requireViewById(root, R.id.title),
                ViewCompat.requireViewById(root, R.id.tv_rating),
            )
        }
    }
}
