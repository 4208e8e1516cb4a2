package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.xiaomi.glgm.R

/** Binding of layout item_home_day_recommend_card: one game card of the day's recommendations. */
class ItemHomeDayRecommendCardBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val tvRating: TextView,
    val tvTip: TextView,
    val tvPlay: TextView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeDayRecommendCardBinding {
            val root = inflater.inflate(R.layout.item_home_day_recommend_card, parent, false) as LinearLayout
            if (attachToParent) {
                parent?.addView(root)
            }
            return ItemHomeDayRecommendCardBinding(
                root,
                ViewCompat.requireViewById(root, R.id.icon),
                ViewCompat.requireViewById(root, R.id.title),
                ViewCompat.requireViewById(root, R.id.subtitle),
                ViewCompat.requireViewById(root, R.id.tv_rating),
                ViewCompat.requireViewById(root, R.id.tv_tip),
                ViewCompat.requireViewById(root, R.id.tv_play),
            )
        }
    }
}
