package unnamed

/** The football home screen. */
object FootballHomePage : FootballPage()
