package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of layout mggc_dialog_home_popup; HomePopupDialog looks its views up itself. */
class MggcDialogHomePopupBinding(
    private val rootView: ConstraintLayout,
    val image: ImageView,
    val topView: View,
    val progressBar: ProgressBar,
    val container: FrameLayout,
) : BindingRoot {
    override fun getRoot(): ConstraintLayout = rootView
}
