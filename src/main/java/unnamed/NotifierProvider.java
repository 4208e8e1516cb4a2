package unnamed;

/**
 * Provides the Shake &amp; Win notifier.
 */
public interface NotifierProvider {
    Object get();
}
