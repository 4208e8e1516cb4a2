package unnamed

/** A football screen that the news app can open: home, search, or a match, team or tournament. */
sealed class FootballPage
