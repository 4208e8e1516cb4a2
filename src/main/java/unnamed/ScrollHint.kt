package unnamed

/**
 * The hint a pushed article asks for: in the given feed and back destination, text shown once the
 * reader has scrolled scrollFocus (0..1) of the page.
 */
data class ScrollHint(val feedMode: FeedMode, val backDest: String, val text: String, val scrollFocus: Float)
