package unnamed;

/**
 * The state of a throttled counter; DEFAULT is the one it starts with.
 */
public final class CounterState {
    public static final CounterState DEFAULT = new CounterState();
}
