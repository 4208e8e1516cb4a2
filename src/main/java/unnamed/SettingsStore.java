package unnamed;

/**
 * A settings store that ContextProviderFactory hands to the ContextService it builds; its users only name it.
 */
public interface SettingsStore {
}
