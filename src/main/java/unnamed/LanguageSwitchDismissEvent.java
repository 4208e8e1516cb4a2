package unnamed;

/**
 * Posted when the language switch list is closed.
 */
public final class LanguageSwitchDismissEvent {
}
