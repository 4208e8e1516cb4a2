package unnamed;

/**
 * A source of load states.
 */
public final class LoadStatusSource {
    /** The state of a load. */
    public enum LoadState {
        LOADED
    }

    /** Told each change of the load state. */
    public interface Listener {
        void onLoadStateChanged(LoadState loadState);
    }
}
