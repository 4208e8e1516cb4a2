package unnamed;

/** Bus event: onboarding finished (PushedContentDispatcher and BaseEventRouter subscribe to it by class). */
public final class OnboardingFinishedEvent {
}
