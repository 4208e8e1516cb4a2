package unnamed

/**
 * What every state of a match's details header shows (before the match, interrupted, ...): the
 * header line, the two teams and their flag images.
 */
abstract class MatchDetailsBase(
    open val header: String,
    open val firstTeam: String,
    open val secondTeam: String,
    open val firstTeamFlag: String?,
    open val secondTeamFlag: String?,
)
