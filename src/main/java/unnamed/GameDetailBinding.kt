package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenririx.play.game.GameOptView
import com.xiaomi.glgm.R

/** Binding of layout mggc_activity_game_detail: the game page, its loading cover and its option panel. */
class GameDetailBinding(
    val rootLayout: ConstraintLayout,
    val iconLoading: ImageView,
    val loadingLayout: LoadingLayoutBinding,
    val optLayout: GameOptView,
    val tvTitle: TextView,
    val webViewContainer: FrameLayout,
    val contentView: FrameLayout,
) : BindingRoot {
    override fun getRoot(): ConstraintLayout = rootLayout

    /** The loading cover: game icon, background, title and progress. */
    class LoadingLayoutBinding(private val rootView: View, val ivIcon: ImageView) : BindingRoot {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameDetailBinding {
            val root = inflater.inflate(R.layout.mggc_activity_game_detail, null, false) as ConstraintLayout
            val loading = ViewCompat.requireViewById<View>(root, R.id.loading_layout)
            return GameDetailBinding(
                root,
                ViewCompat.requireViewById(root, R.id.icon_loading),
                LoadingLayoutBinding(loading, ViewCompat.requireViewById(loading, R.id.iv_icon)),
                ViewCompat.requireViewById(root, R.id.opt_layout),
                ViewCompat.requireViewById(root, R.id.tv_game_title),
                ViewCompat.requireViewById(root, R.id.webView_container),
                ViewCompat.requireViewById(root, R.id.content_view),
            )
        }
    }
}
