package unnamed;

/**
 * Groups the entry point that the application component exposes for injection.
 */
public final class InjectionModule {
    public interface EntryPoint {
    }
}
