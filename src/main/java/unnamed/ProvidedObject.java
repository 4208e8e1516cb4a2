package unnamed;

/**
 * The object that a {@link FactoryProvider} provides.
 */
public final class ProvidedObject {
}
