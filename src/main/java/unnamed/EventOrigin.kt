package unnamed

/** Where a follow change comes from, as the football follow calls report it; SEV is the tournament page's follow toggle. */
enum class EventOrigin {
    SEV,
}
