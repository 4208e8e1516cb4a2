/*
 * Holds fixed lists of match data types used as refresh triggers; the full list is the default
 * list with events and statistics added at the front.
 */
package unnamed

internal class MatchRefreshTriggers(val matchHeaderRepository: MatchHeaderRepository) {

    companion object {
        val defaultRefreshTriggers =
            listOf(
                MatchDataType.MATCH_POLL,
                MatchDataType.HEAD_TO_HEAD,
                MatchDataType.RECENT_MATCHES,
                MatchDataType.MATCH_TABLE,
                MatchDataType.INFO_MATCH_DETAILS,
            )

        val fullRefreshTriggers =
            listOf(
                MatchDataType.MATCH_EVENTS,
                MatchDataType.MATCH_STATISTICS,
                MatchDataType.MATCH_POLL,
                MatchDataType.HEAD_TO_HEAD,
                MatchDataType.RECENT_MATCHES,
                MatchDataType.MATCH_TABLE,
                MatchDataType.INFO_MATCH_DETAILS,
            )

        /**
         * Aliases the full list, so the active set includes events and statistics.
         */
        val activeRefreshTriggers = fullRefreshTriggers
    }
}
