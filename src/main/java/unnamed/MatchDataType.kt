package unnamed

/** The parts of a match page that are loaded, and refreshed, separately. */
enum class MatchDataType {
    MATCH_EVENTS,
    MATCH_STATISTICS,
    MATCH_POLL,
    HEAD_TO_HEAD,
    RECENT_MATCHES,
    MATCH_TABLE,
    INFO_MATCH_DETAILS,
}
