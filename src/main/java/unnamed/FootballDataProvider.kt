package unnamed

/** Addresses of the football H5 pages. formatTime (the caller's name) gives the page address of a match. */
class FootballDataProvider {
    fun formatTime(matchId: Long): String = matchUri(matchId).toString()
}
