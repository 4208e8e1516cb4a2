package unnamed

import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.SubscribedFullTeam
import com.opera.android.apexfootball.model.Tournament

/** Turns the stored subscriptions into the models the feed shows, marked with their follow state. */
object SubscriptionMapper {
    fun map(entry: MatchEntry, subscribed: Boolean): kotlin.Result<Match> {
        val match = entry.match ?: return kotlin.Result.failure(IllegalStateException("No stored match ${entry.id}"))
        return kotlin.Result.success(match.copy(tournament = match.tournament.copy(followed = subscribed)))
    }

    fun toTournament(entity: TournamentEntity, followed: Boolean): Tournament =
        Tournament(entity.id, entity.name, entity.logoUrl, country = entity.country, followed = followed)

    fun SubscribedTeam.team(notificationsEnabled: Boolean): SubscribedFullTeam =
        SubscribedFullTeam(team, subscriptionType, notificationsEnabled)
}
