package unnamed

/** Applies the picked choice through the owner's provider and closes the popup. */
class ChoiceSelectedListener(private val owner: ChoicePopupOwner) : ChoicePopup2.ChoiceListener {
    override fun onChoiceSelected(popup: ChoicePopup2, index: Int) {
        owner.choiceProvider?.select(index)
        popup.dismiss()
    }
}

/** Drops a finished choice popup's choice listener, so nothing acts on a closed popup. */
class PopupFinishedListener : DecoratedPopup.OnFinishedListener {
    override fun onFinished(popup: DecoratedPopup) {
        (popup as? ChoicePopup2)?.setChoiceListener(null)
    }
}

/** Frees the owner for the next popup once its popup could not be shown or has gone. */
class PopupShownCallback(private val owner: ChoicePopupOwner) : DecoratedPopup.ShowCallback {
    override fun onShown(popup: DecoratedPopup, shown: Boolean) {
        if (!shown && owner.choicePopup === popup) owner.choicePopup = null
    }

    override fun onDismissed(popup: DecoratedPopup) {
        if (owner.choicePopup === popup) owner.choicePopup = null
    }
}
