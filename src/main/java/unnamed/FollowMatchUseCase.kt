package unnamed

import com.opera.android.apexfootball.model.Match

/** Follows or unfollows a match through the football repository; the football service holds it. */
class FollowMatchUseCase(@JvmField val repository: FootballRepository) {
    /** Stores [match] as followed when [follow] is set, else drops it; false when the store failed. */
    suspend operator fun invoke(match: Match, follow: Boolean): Boolean = repository.change {
        if (follow) repository.dao.followMatch(match) else repository.dao.unfollowMatch(match.id)
    }
}
