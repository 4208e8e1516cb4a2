package unnamed;

/**
 * An encoder whose context type is fixed to ValueWriter.
 */
public interface ValueTransformer<T> extends ContextEncoder<T, ValueWriter> {
}
