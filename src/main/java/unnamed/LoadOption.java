package unnamed;

/** Filters that a {@link Loader} hands on to the loaders it starts (load/refresh). */
public final class LoadOption {
    /** No caller names a filter yet. */
    public enum Option {
    }

    private LoadOption() {
    }
}
