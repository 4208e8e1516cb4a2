/*
 * Timer and circle labels for an entry button; each defaults to null.
 */
package unnamed

data class EntryButtonState(
    val timerText: String? = null,
    val circleText: String? = null
)
