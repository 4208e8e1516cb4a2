package unnamed

import com.opera.android.apexfootball.db.TeamSubscriptionType
import com.opera.android.apexfootball.model.Team

/** Follows or unfollows a team through the football repository; the football service holds it. */
class FollowTeamUseCase(@JvmField val repository: FootballRepository) {
    /** Stores [team] as followed when [info] says subscribed, else drops it; false when the store failed. */
    suspend operator fun invoke(team: Team, info: TeamSubscriptionInfo): Boolean = repository.change {
        if (info.subscribed) {
            repository.dao.followTeam(team, TeamSubscriptionType.Normal)
        } else {
            repository.dao.unfollowTeam(team.id)
        }
    }
}
