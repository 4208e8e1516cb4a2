package unnamed;

/**
 * Posted when the pin introduction is shown.
 */
public final class PinIntroductionStartedEvent {
}
