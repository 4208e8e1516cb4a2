package unnamed

/** How the user follows a team: whether it is followed, and whether its match alerts are on. */
data class TeamSubscriptionInfo(
    val subscribed: Boolean,
    val notificationsEnabled: Boolean
) {
    /** Whether the team is followed (the onboarding's pick of the team). */
    val status: Boolean get() = subscribed
}
