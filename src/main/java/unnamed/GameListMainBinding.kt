package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.xiaomi.glgm.R

/** Binding of layout mggc_activity_game_list_main. */
class GameListMainBinding(
    private val rootView: FrameLayout,
    val backContainer: View,
    val tvHeader: TextView,
    val homeFragmentContainerView: FragmentContainerView,
) : BindingRoot {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameListMainBinding {
            val root = inflater.inflate(R.layout.mggc_activity_game_list_main, null, false) as FrameLayout
            return GameListMainBinding(
                root,
                ViewCompat.requireViewById(root, R.id.backContainer),
                ViewCompat.requireViewById(root, R.id.tv_header),
                ViewCompat.requireViewById(root, R.id.homeFragmentContainerView),
            )
        }
    }
}
