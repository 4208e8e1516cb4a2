package unnamed;

/**
 * A component that a provider hands out.
 */
public final class ProvidedComponent {
}
