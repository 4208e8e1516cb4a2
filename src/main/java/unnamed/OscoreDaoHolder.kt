/*
 * Groups the Oscore database with its tournament standing, match poll and poll option DAOs.
 */
package unnamed

import com.opera.android.apexfootball.oscore.data.db.OscoreDatabase

class OscoreDaoHolder(
    val database: OscoreDatabase,
    val tournamentStandingDao: TournamentDao,
    val matchPollDao: MatchPollDao,
    val matchPollOptionDao: MatchPollOptionDao,
)
