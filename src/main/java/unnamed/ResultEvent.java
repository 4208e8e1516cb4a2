package unnamed;

/**
 * A result, as a {@link ResultListener3} hears it.
 */
public final class ResultEvent {
}
