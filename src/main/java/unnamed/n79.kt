package unnamed

/** A host of a list item; ClickDispatcher6 kind 7 reads its item on a click (named only there). */
interface n79 {
    val item: Any?
}
