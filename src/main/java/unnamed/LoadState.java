package unnamed;

/**
 * The state of a load, by kind.
 */
public final class LoadState {
    public int kind;
}
