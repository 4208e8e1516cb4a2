package unnamed

import android.view.View

/** A screen whose button opens a choice popup above [anchorView] (ActionClickListener6 kind 2); one popup at a time. */
interface ChoicePopupOwner {
    val anchorView: View?
    var choicePopup: ChoicePopup2?
    val choiceProvider: ChoiceProvider?
}

/** The choices a choice popup lists, by label, and what picking one does. */
interface ChoiceProvider {
    fun choices(): List<String>

    fun select(index: Int)
}
