package unnamed

/** Told by a games pop-up executor whether its pop-up is ready to show. */
fun interface PopupListener {
    fun invoke(ready: Boolean)
}
