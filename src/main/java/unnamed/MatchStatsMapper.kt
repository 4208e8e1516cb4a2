/*
 * Turns MatchStatsData into a MatchStatsState. The possession stat becomes the home and away
 * TeamState, and each stat whose type is in ExtraStatTypes.supported becomes an ExtraStatsState
 * that flags the leading side. A missing possession stat raises MissingStatException in the
 * helpers, and buildMatchStats turns it into a null result.
 */
package unnamed

class MatchStatsMapper : Function1<MatchStatsData, MatchStatsState?> {
    operator override fun invoke(data: MatchStatsData): MatchStatsState? = buildMatchStats(data)

    companion object {
        @JvmStatic
        fun homePossession(team: TeamEntity2, list: List<MatchStat>): TeamState {
            // Only the first possession entry is used, and any later duplicates are ignored.
            val matchStat = list.firstOrNull { it.type == "possession" } ?: throw MissingStatException()
            // A null possession value counts as 0f, while the text is kept as given.
            val value = matchStat.homeTeam.value?.toFloat() ?: 0f
            return TeamState(team.name, matchStat.homeTeam.text, value)
        }

        @JvmStatic
        fun awayPossession(team: TeamEntity2, list: List<MatchStat>): TeamState {
            val matchStat = list.firstOrNull { it.type == "possession" } ?: throw MissingStatException()
            val value = matchStat.awayTeam.value?.toFloat() ?: 0f
            return TeamState(team.name, matchStat.awayTeam.text, value)
        }

        @JvmStatic
        fun buildMatchStats(data: MatchStatsData): MatchStatsState? {
            return try {
                val home = homePossession(data.homeTeam, data.stats)
                val away = awayPossession(data.awayTeam, data.stats)
                val stats = data.stats
                    .filter { ExtraStatTypes.supported.contains(it.type) }
                    .map { matchStat ->
                        val homeStat = matchStat.homeTeam
                        val awayStat = matchStat.awayTeam
                        ExtraStatsState(
                            name = matchStat.typeDescription,
                            homeValue = StatValueState(
                                homeStat.value,
                                homeStat.text,
                                (homeStat.value ?: 0.0) >= (awayStat.value ?: 0.0),
                            ),
                            awayValue = StatValueState(
                                awayStat.value,
                                awayStat.text,
                                (awayStat.value ?: 0.0) >= (homeStat.value ?: 0.0),
                            ),
                        )
                    }
                MatchStatsState(home, away, stats)
            } catch (cause: MissingStatException) {
                null
            }
        }
    }
}
