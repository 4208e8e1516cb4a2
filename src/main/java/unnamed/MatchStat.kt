/*
 * Holds one statistic of a match, identified by type, with a value and display text for each side.
 */
package unnamed

data class MatchStat(
    val matchId: Long,
    val type: String,
    val typeDescription: String,
    val typeDescriptionEn: String,
    val homeTeam: TeamStat,
    val awayTeam: TeamStat,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts at 0.
     */
    var cachedTime: Long = 0

    override fun toString(): String =
        "OscoreMatchStatEntity(matchId=$matchId, type=$type, typeDescription=$typeDescription, " +
            "typeDescriptionEn=$typeDescriptionEn, homeTeam=$homeTeam, awayTeam=$awayTeam)"

    data class TeamStat(
        val value: Double?,
        val text: String,
    )
}
