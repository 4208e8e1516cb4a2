package unnamed

/** State of a football match as the scores service reports it. */
enum class MatchStatus {
    Pending,
    Ongoing,
    Ended,
    Postponed,
    Cancelled,
    Interrupted,
}
