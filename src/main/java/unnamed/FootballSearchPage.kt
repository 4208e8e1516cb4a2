package unnamed

/** The football search screen. */
object FootballSearchPage : FootballPage()
