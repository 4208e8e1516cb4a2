package unnamed;

/**
 * Records the named steps of app startup.
 */
public interface StartupTracer {
    void mark(String name);
}
