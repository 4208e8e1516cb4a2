package unnamed

/** How far the user got in the football onboarding. */
enum class OnboardingStatus {
    NOT_STARTED,
    STARTED,
    COMPLETED
}
