package unnamed;

/**
 * Posted when the news language has been chosen.
 */
public final class NewsLanguageEvent {
}
