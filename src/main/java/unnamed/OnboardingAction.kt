package unnamed

/** An action on the football onboarding, as ApexFootballReporter reports it. */
enum class OnboardingAction {
    /** The onboarding was skipped, straight to the scores. */
    SKIP,
}
