package unnamed;

/**
 * The instance that a {@link SuppliedValue} hands out; its users only hold it.
 */
public interface ProvidedInstance {
}
