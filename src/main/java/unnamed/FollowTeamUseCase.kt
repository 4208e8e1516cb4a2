package unnamed

/** Follows or unfollows a team through the football repository; the football service holds it. */
class FollowTeamUseCase(@JvmField val repository: FootballRepository)
