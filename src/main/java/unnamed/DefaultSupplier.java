package unnamed;

/**
 * Supplies a default value.
 */
public interface DefaultSupplier {
    Object invoke();
}
