package unnamed;

/**
 * The changes of a {@link VersionedStore}.
 */
public final class ChangeStream {
}
