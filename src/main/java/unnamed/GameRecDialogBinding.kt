package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of layout mggc_dialog_game_rec (the recommended-game dialog), found by GameRecDialog
 * itself when it inflates the layout.
 */
class GameRecDialogBinding(
    private val rootView: ConstraintLayout,
    val container: CardView,
    val ivClose: ImageView,
    val ivCover: ImageView,
    val ivIcon: ImageView,
    val layoutContent: ConstraintLayout,
    val tvObtain: TextView,
    val vTopTitle: TextView,
) : BindingRoot {
    override fun getRoot(): ConstraintLayout = rootView
}
