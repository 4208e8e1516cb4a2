package unnamed;

/**
 * Adds nothing to LoaderBase; this is a concrete, final subtype.
 */
public final class BaseLoader extends Loaders.LoaderBase {
}
