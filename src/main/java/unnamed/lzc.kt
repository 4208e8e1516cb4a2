package unnamed

/** A host with a close action m, which ClickDispatcher6's default kind runs on a click (named only there). */
interface lzc {
    val m: (() -> Unit)?
}
