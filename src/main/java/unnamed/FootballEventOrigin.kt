package unnamed

/** The origin of the football cards' click events (ClickEvent). */
object FootballEventOrigin
