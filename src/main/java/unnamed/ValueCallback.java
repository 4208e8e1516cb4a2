package unnamed;

/** Gives the value to save under a key of a {@link StateRegistry}. */
public interface ValueCallback {
}
