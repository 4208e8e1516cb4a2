package unnamed

/** Told the name of each interaction. */
interface InteractionListener {
    fun onInteraction(interactionName: String)
}
