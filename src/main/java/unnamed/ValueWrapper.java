package unnamed;

/**
 * Wraps a value.
 */
public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
