package unnamed

/** One entry of a match's timeline: the score after it and the match time it happened at. */
abstract class MatchEvent(
    open val homeTeamScore: Int,
    open val awayTeamScore: Int,
    open val eventTime: Long,
)
