package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.glgm.R

/** Binding of layout mggc_dialog_game_back: the "more games" dialog shown when leaving a game. */
class MggcDialogGameBackBinding(
    private val rootView: LinearLayout,
    val ivClose: ImageView,
    val listView: RecyclerView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MggcDialogGameBackBinding {
            val root = inflater.inflate(R.layout.mggc_dialog_game_back, parent, false) as LinearLayout
            if (attachToParent) {
                parent?.addView(root)
            }
            return MggcDialogGameBackBinding(
                root,
                ViewCompat.requireViewById(root, R.id.iv_close),
                ViewCompat.requireViewById(root, R.id.list_view),
            )
        }
    }
}
