/*
 * Subscribes to or unsubscribes from a tournament using the current newsfeed settings, and returns
 * the repository's result.
 */
package unnamed

import com.opera.android.apexfootball.model.Tournament

class TournamentSyncer(
    val footballRepository: FootballRepository,
    val newsfeedSettingsProvider: NewsfeedSettingsProvider,
    val socialInfo: LabelProvider
) {
    suspend fun syncTournament(tournament: Tournament, add: Boolean): Boolean {
        // When there are no current settings, no request is sent and the result is false.
        val info = newsfeedSettingsProvider.current() ?: return false
        val parameters = SubscriptionParameters(
            tournament.id,
            SubscriptionType.Tournament,
            info.product,
            info.newsUserId,
            socialInfo.label,
            info.country,
            info.language,
            null
        )
        return footballRepository.updateSubscription(tournament, add, parameters)
    }
}
