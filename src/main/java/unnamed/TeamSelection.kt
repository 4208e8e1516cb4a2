package unnamed

/** Whether the user picked a team on the suggested-teams screen. */
data class TeamSelection(@JvmField val teamId: Long, @JvmField val selected: Boolean)
