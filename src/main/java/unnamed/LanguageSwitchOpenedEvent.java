package unnamed;

/**
 * Posted after the language switch list was opened.
 */
public final class LanguageSwitchOpenedEvent {
}
