package unnamed

import android.view.View

class ActionClickListener6(val kind: Int, val owner: Any?, val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val source = owner
        val data = payload
        // Kind selects the action (2, the profile's country and language button, is the only one
        // built). Owner and payload must have the types it casts them to, or the click throws.
        when (kind) {
            2 -> {
                val controller = source as ChoicePopupOwner
                // Only opens the popup once, and only when there is something to choose from
                if (controller.anchorView != null && controller.choicePopup == null) {
                    val provider = controller.choiceProvider
                    // choices() must return an ArrayList, or this cast throws.
                    if (provider != null && !(provider.choices() as ArrayList<*>).isEmpty()) {
                        val popup = ChoicePopup2((data as View).context, controller.choiceProvider)
                        // Stored before show, so a second click while the popup is open sees it
                        // and does nothing.
                        controller.choicePopup = popup
                        popup.setFixedDecorationPosition(DecoratedPopup.DecorationPosition.ABOVE)
                        popup.setChoiceListener(ChoiceSelectedListener(controller))
                        popup.setOnFinishedListener(PopupFinishedListener())
                        popup.show(controller.anchorView, PopupShownCallback(controller))
                    }
                }
            }
        }
    }
}
