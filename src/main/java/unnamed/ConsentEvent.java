package unnamed;

/**
 * Consent-related UI events, posted on the event bus and handed to the consent analytics tracker.
 */
public enum ConsentEvent {
    MORE_INFORMATION_LINK
}
