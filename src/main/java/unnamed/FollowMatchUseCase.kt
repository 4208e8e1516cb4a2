package unnamed

/** Follows or unfollows a match through the football repository; the football service holds it. */
class FollowMatchUseCase(@JvmField val repository: FootballRepository)
