package unnamed;

/**
 * The window a throttled counter counts in: its start and its size.
 */
public final class CountWindow {
    public final int start;
    public final int size;

    public CountWindow(int start, int size) {
        this.start = start;
        this.size = size;
    }
}
