package unnamed;

/**
 * Takes every queued item.
 */
public final class AllEventsFilter implements EventFilter {
    @Override
    public final boolean matches(Object item) {
        return true;
    }
}
