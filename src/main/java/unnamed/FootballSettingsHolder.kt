package unnamed

/**
 * Holds the football repository and the news feed settings provider together.
 */
class FootballSettingsHolder(
    val footballRepository: FootballRepository,
    val newsfeedSettingsProvider: NewsfeedSettingsProvider
)
