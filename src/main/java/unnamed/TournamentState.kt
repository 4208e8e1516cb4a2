package unnamed

/** A followed tournament as the subscription store keeps it: its `tournament` row. */
data class TournamentState(@JvmField val id: TournamentEntity)
