package unnamed

/** A match whose odds a live scores card asks for: the match and its two teams, host first. */
data class MatchRequest(val matchId: String, val homeTeamId: String, val awayTeamId: String)
