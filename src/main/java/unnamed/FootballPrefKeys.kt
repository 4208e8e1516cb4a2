package unnamed

/** The keys of the football preferences store. */
object FootballPrefKeys {
    @JvmField
    val teamFavouritesTipShown = Preferences.Key<Boolean>("team_favourites_tip_shown")

    @JvmField
    val teamSubscriptionTipDismissed = Preferences.Key<Boolean>("team_subscription_tip_dismissed")

    @JvmField
    val onboardingCompleted = Preferences.Key<Boolean>("onboarding_completed")

    @JvmField
    val recentSearchQueries = Preferences.Key<String>("recent_search_queries")

    @JvmField
    val scoresOddsGame = Preferences.Key<String>("scores_odds_game")
}
