package unnamed

/**
 * A match's head-to-head: the two teams' logos and their results against each other, and when it was updated.
 */
class HeadToHeadModel(
    @JvmField val firstTeamLogoUrl: String,
    @JvmField val secondTeamLogoUrl: String,
    @JvmField val firstTeamWins: Int,
    @JvmField val draws: Int,
    @JvmField val secondTeamWins: Int,
    @JvmField val lastUpdated: Long,
)
