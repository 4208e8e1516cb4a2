package unnamed

import com.opera.android.apexfootball.model.Tournament

/**
 * Follows ([add]) or unfollows the tournament of [parameters] in the football store. True when a row
 * was written or removed.
 */
suspend fun FootballRepository.updateSubscription(tournament: Tournament, add: Boolean, parameters: SubscriptionParameters): Boolean {
    if (!add) return dao.deleteTournament(parameters.id) > 0
    return dao.insertTournament(TournamentEntity(parameters.id, tournament.name, tournament.logoUrl ?: "",
        tournament.country ?: "", 0L, null)) != -1L
}
