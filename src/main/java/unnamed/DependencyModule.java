package unnamed;

/**
 * Groups the entry point through which dependencies are looked up on the application component.
 */
public final class DependencyModule {
    public interface EntryPoint {
    }
}
