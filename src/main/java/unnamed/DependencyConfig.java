package unnamed;

/**
 * The dependency config that ContextProviderFactory hands to the ContextService it builds; its users only name it.
 */
public interface DependencyConfig {
}
