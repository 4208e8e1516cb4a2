package unnamed;

/**
 * Transforms an input.
 */
public interface TransformFunction {
    TransformInput transform(TransformInput input);
}
