package unnamed

import kotlinx.coroutines.flow.Flow

/** The stored football subscriptions: followed matches, tournaments and teams. */
abstract class FootballSubscriptionDao {
    abstract fun tournaments(): Flow<List<MatchEntry>>

    abstract fun matches(): Flow<List<TournamentState>>

    abstract fun teams(): Flow<List<SubscribedTeam>>
}
