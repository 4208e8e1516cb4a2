package unnamed

/** An action put off until later; DeepLinkRunnable kind 2 performs it. */
fun interface DelayedAction {
    fun perform()
}
