package unnamed

import com.opera.android.apexfootball.db.TeamSubscriptionType
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import kotlinx.coroutines.flow.Flow

/** The stored football subscriptions: followed matches, tournaments and teams. */
abstract class FootballSubscriptionDao {
    abstract fun tournaments(): Flow<List<MatchEntry>>

    abstract fun matches(): Flow<List<TournamentState>>

    abstract fun teams(): Flow<List<SubscribedTeam>>

    /** Emits once on collection and again after each change of a followed team, match or tournament. */
    abstract fun followedChanges(): Flow<Unit>

    /** Stores or replaces a followed tournament; returns its row id. */
    abstract suspend fun insertTournament(tournament: TournamentEntity): Long

    /** Drops a followed tournament; returns how many rows went. */
    abstract suspend fun deleteTournament(id: Long): Int

    /** Stores [match] and marks it followed. */
    abstract suspend fun followMatch(match: Match)

    /** Drops the followed match with [id] and its stored data; returns how many follow rows went. */
    abstract suspend fun unfollowMatch(id: Long): Int

    /** Stores [team] and marks it followed as [type], after the teams already followed. */
    abstract suspend fun followTeam(team: Team, type: TeamSubscriptionType)

    /** Drops the followed team with [id]; returns how many follow rows went. */
    abstract suspend fun unfollowTeam(id: Long): Int

    /** How many teams, matches or tournaments are followed, by [type]. */
    abstract suspend fun countSubscriptions(type: SubscriptionType): Int
}
