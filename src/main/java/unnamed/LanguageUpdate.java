package unnamed;

/**
 * An update of the language.
 */
public final class LanguageUpdate {
}
