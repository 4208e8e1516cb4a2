/*
 * Maps a football match onto the live-match feed item. Ids become strings, a missing flag becomes
 * an empty string and a missing final score becomes 0.
 */
package unnamed

import com.opera.android.apexfootball.model.Match

fun Match.toFootballFeedItem(): LiveMatch =
    LiveMatch.createForFootball(
        id.toString(),
        id,
        arrayOf(homeTeam.id.toString(), awayTeam.id.toString()),
        arrayOf(homeTeam.name, awayTeam.name),
        arrayOf(
            homeTeam.flag ?: "",
            awayTeam.flag ?: ""
        ),
        intArrayOf(specificInfo.score?.finalHomeTeamScore ?: 0, specificInfo.score?.finalAwayTeamScore ?: 0),
        startTime,
        (specificInfo.extraTime?.toInt() ?: 0) * 60L,
        when (status) {
            MatchStatus.Pending, MatchStatus.Postponed -> 1
            MatchStatus.Ongoing -> 2
            MatchStatus.Ended -> 3
            MatchStatus.Cancelled -> 4
            MatchStatus.Interrupted -> 5
        },
        null,
        "",
        status == MatchStatus.Postponed,
        (specificInfo.extraMinutes?.toInt() ?: 0) * 60L,
        specificInfo.score?.let {
            // The partial pair is null only when both sides are null. With home 1 and away null it
            // becomes [1, 0]. The aggregate pair below follows the same rule.
            if (it.partialHomeTeamScore == null && it.partialAwayTeamScore == null) null
            else intArrayOf(
                it.partialHomeTeamScore ?: 0,
                it.partialAwayTeamScore ?: 0
            )
        },
        specificInfo.score?.let {
            if (it.aggregateHomeTeamScore == null && it.aggregateAwayTeamScore == null) null else intArrayOf(
                it.aggregateHomeTeamScore ?: 0, it.aggregateAwayTeamScore ?: 0
            )
        },
        specificInfo.matchType.toString()
    )
