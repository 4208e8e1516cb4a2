package unnamed;

/**
 * Asks to open the language switch list.
 */
public final class LanguageSwitchOpenEvent {
}
