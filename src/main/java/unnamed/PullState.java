package unnamed;

/**
 * The state of a pull gesture.
 */
public final class PullState {
}
