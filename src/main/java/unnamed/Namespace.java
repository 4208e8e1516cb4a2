package unnamed;

/**
 * The namespace of a key.
 */
public final class Namespace {
}
