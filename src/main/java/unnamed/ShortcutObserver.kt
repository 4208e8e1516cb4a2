package unnamed

import androidx.lifecycle.Observer
import com.fenririx.play.home.GameItem

/** Games offered for a home-screen shortcut (kind 1): their arrival lets the launch pop-ups, the shortcut guide among them, show. */
class ShortcutObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<List<GameItem>?> {
    override fun onChanged(value: List<GameItem>?) {
        if (kind != 1 || value.isNullOrEmpty() || fragment.binding == null) return
        fragment.dialogViewModel.showPopup(SceneType.LAUNCH)
    }
}
