package unnamed;

/**
 * The container that a {@link Notifier} binds to.
 */
public final class BindTarget {
}
