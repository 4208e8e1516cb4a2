package unnamed;

/**
 * A Transformer whose output type is fixed to ValueWriter.
 */
public interface ValueTransformer<T> extends Transformer<T, ValueWriter> {
}
