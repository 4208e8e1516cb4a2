package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import com.xiaomi.glgm.R

/** Binding of layout mggc_fragment_game_list: the games list's title (or shortcut guide) over the home fragment. */
class GameListBinding(
    private val rootView: LinearLayout,
    val titleContainer: FrameLayout,
    val tvHeader: TextView,
    val guideButton: View,
    val homeFragmentContainerView: FragmentContainerView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView
}

/** Inflates GameListFragment2's layout. */
object GameListBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, GameListBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameListBinding {
        val root = inflater.inflate(R.layout.mggc_fragment_game_list, parent, false) as LinearLayout
        if (attachToParent) parent!!.addView(root)
        return GameListBinding(
            root,
            ViewCompat.requireViewById(root, R.id.title_container),
            ViewCompat.requireViewById(root, R.id.tv_header),
            ViewCompat.requireViewById(root, R.id.guide_button),
            ViewCompat.requireViewById(root, R.id.homeFragmentContainerView),
        )
    }
}
