package unnamed;

/**
 * The input of a transform function.
 */
public final class TransformInput {
}
