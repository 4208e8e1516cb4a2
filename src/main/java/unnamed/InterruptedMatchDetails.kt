/*
 * Holds an interrupted match's header and both teams' ids, names and flags. It also holds regular,
 * optional extended and penalty scores, the readable time and the status. The header, names and
 * flags are also passed up to MatchDetailsBase.
 */
package unnamed

data class InterruptedMatchDetails(
    override val header: String,
    val firstTeamId: Long,
    val secondTeamId: Long,
    override val firstTeam: String,
    override val secondTeam: kotlin.String,
    override val firstTeamFlag: String?,
    override val secondTeamFlag: String?,
    val firstTeamScore: Int,
    val firstTeamExtendedScore: Int?,
    val secondTeamScore: Int,
    val secondTeamExtendedScore: Int?,
    val currentReadableTime: String,
    val firstTeamPenaltyScore: Int?,
    val secondTeamPenaltyScore: Int?,
    val status: String?
) : MatchDetailsBase(header, firstTeam, secondTeam, firstTeamFlag, secondTeamFlag)
