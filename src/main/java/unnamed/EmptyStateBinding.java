package unnamed;

/**
 * The binding of a feed's empty state.
 */
public final class EmptyStateBinding {
}
