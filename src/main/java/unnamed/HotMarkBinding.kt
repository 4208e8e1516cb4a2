package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.xiaomi.glgm.R

/** Binding of layout mggc_item_home_bigcard_hot_mark: the "hot" badge laid over a big game card. */
class HotMarkBinding(
    val container: FrameLayout,
    val animView: LottieAnimationView,
    val tvPlay: TextView,
) : BindingRoot {
    override fun getRoot(): FrameLayout = container

    companion object {
        @JvmStatic
        fun bind(view: View): HotMarkBinding {
            val root = view as FrameLayout
            return HotMarkBinding(
                root,
                ViewCompat.requireViewById(root, R.id.anim_view),
                ViewCompat.requireViewById(root, R.id.tv_play),
            )
        }
    }
}
