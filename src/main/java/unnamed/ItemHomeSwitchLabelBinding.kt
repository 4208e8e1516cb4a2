package unnamed

import android.widget.FrameLayout
import android.widget.TextView

/** Binding of layout mggc_item_home_switch_label: one category label of the games home switch. */
class ItemHomeSwitchLabelBinding(
    private val rootView: FrameLayout,
    val tvLabel: TextView,
) : BindingRoot {
    override fun getRoot(): FrameLayout = rootView
}
