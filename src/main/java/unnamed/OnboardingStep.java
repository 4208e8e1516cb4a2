package unnamed;

/**
 * The onboarding pages in the order they are shown; AvroStatsReporter counts each step by its ordinal.
 */
public enum OnboardingStep {
    CONSENT_INTRO,
    LANGUAGE,
    CATEGORIES,
    LOCAL_NEWS,
    CITY,
    NOTIFICATION_PERMISSION,
    COMPLETED
}
