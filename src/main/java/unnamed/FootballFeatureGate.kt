package unnamed

/**
 * Holds the subscription availability provider and the football config.
 */
class FootballFeatureGate(
    val subscriptionAvailabilityProvider: ConfigProvider,
    val footballConfig: FootballConfig,
)
