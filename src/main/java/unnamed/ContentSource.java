package unnamed;

/**
 * A source of feed content: each open() starts a new flow of it.
 */
public interface ContentSource {
    ContentFlow open();
}
