package unnamed;

/**
 * Picks the queued items that a send or save takes.
 */
public interface EventFilter {
    boolean matches(Object item);
}
