package unnamed

/** One of a team's recent matches: the opponent, the final score and its outcome for the team. */
data class MatchResultItem(
    val matchId: Long,
    val opponentName: String,
    val opponentLogoUrl: String?,
    val teamScore: Int,
    val opponentScore: Int,
    val startTime: Long,
)
