package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the games home's shortcut bottom bar (mggc_shortcut_bottom_view). */
class ShortcutBinding(
    private val rootLayout: ConstraintLayout,
    val closeButton: ImageView,
    val addButton: TextView
) : BindingRoot {

    override fun getRoot(): ConstraintLayout = rootLayout
}
