package unnamed;

/**
 * The base of a typed value.
 */
public class TypedBase {
}
