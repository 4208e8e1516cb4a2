/*
 * Sends a subscription update for the given type, built from the current newsfeed settings and the
 * provider's label, to the football repository and returns its Boolean result.
 */
package unnamed

class FootballSettingsChecker(
    val footballRepository: FootballRepository,
    val newsfeedSettingsProvider: NewsfeedSettingsProvider,
    val socialInfo: LabelProvider
) {

    suspend fun trackFootballEvent(type: SubscriptionType): Boolean {
        // Without current settings nothing is sent and false is returned.
        val settings = this.newsfeedSettingsProvider.current() ?: return false
        val socialInfo = socialInfo.label

        val konfetti = SubscribedListParameters(
            type,
            settings.product,
            settings.newsUserId,
            socialInfo,
            settings.country,
            settings.language
        )

        return footballRepository.updateSubscription(konfetti) as Boolean
    }
}
