package unnamed;

/**
 * Provides the DependencyConfig that ContextProviderFactory builds each ContextService with.
 */
public interface DependencyConfigProvider {
    Object get();
}
