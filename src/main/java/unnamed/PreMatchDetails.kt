package unnamed

/**
 * Adds team ids and start-time text to the fields passed to MatchDetailsBase.
 */
data class PreMatchDetails(
    override val header: String,
    val firstTeamId: Long,
    val secondTeamId: Long,
    override val firstTeam: String,
    override val secondTeam: String,
    override val firstTeamFlag: String?,
    override val secondTeamFlag: String?,
    val startReadableTime: String,
    val startDayDescription: String
) : MatchDetailsBase(header, firstTeam, secondTeam, firstTeamFlag, secondTeamFlag)
