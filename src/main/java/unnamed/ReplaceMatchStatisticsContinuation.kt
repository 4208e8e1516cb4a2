package unnamed

/**
 * Delegates to the shared default, passing this dao as receiver.
 */
suspend fun MatchDaoImpl.replaceMatchStatistics(matchId: Long, statistics: ArrayList<*>): Unit {
    MatchDaoDefaults.replaceMatchStatisticsForMatch(this, matchId, statistics)
}
