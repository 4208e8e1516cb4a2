package unnamed

/**
 * Switches of a games list page, read from the fragment's XML attributes (styleable
 * GameListFragment): the title bar, the guide popups, the random-game button, pull-to-refresh,
 * the desktop-shortcut container, and the source reported with the page's events.
 */
data class PageOptions(
    val titleEnabled: Boolean,
    val guidedEnabled: Boolean,
    val randomGameEnabled: Boolean,
    val swipeRefreshEnabled: Boolean,
    val shortcutEnabled: Boolean,
    val source: String,
) {
    /** The names the home page uses for the same switches. */
    val showPopup: Boolean get() = guidedEnabled
    val enabled: Boolean get() = guidedEnabled
    val showRandom: Boolean get() = randomGameEnabled
    val enableRefresh: Boolean get() = swipeRefreshEnabled
    val showShortcut: Boolean get() = shortcutEnabled
    /** The home page's top container holds the random-game button (HomeFragment shows it by showRandom). */
    val topContainerEnabled: Boolean get() = randomGameEnabled
}
