package unnamed

/** Where a match action comes from, as the match follow calls report it; SEV is the match details page's. */
enum class EventSource {
    SEV,
}
