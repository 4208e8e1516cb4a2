package unnamed

/**
 * Shows the sites page in a swipe recycler view. A switch toggled in one of its rows stays
 * disabled, as the pending toggle, until its change is applied (SwitchRunnable kind 4 clears it).
 */
class SitesPageToSwipeRecyclerViewConverter {
    var pendingToggle: PendingToggle? = null

    /** The converter that holds the toggle, and the toggled switch. */
    class PendingToggle(val owner: Any, val item: Any)
}
