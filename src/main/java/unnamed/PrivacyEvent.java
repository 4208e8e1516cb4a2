package unnamed;

/**
 * Posted on the event bus when a privacy setting changes.
 */
public final class PrivacyEvent {
}
