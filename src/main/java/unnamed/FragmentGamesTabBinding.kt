package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xiaomi.glgm.R

/** Binding of layout mggc_fragment_games_tab: a container, with an id, for the games list fragment. */
class FragmentGamesTabBinding(private val rootView: FrameLayout) : BindingRoot {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGamesTabBinding {
            val root = inflater.inflate(R.layout.mggc_fragment_games_tab, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentGamesTabBinding(root)
        }
    }
}
