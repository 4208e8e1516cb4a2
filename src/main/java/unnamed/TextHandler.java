package unnamed;

/**
 * Handles a text.
 */
public interface TextHandler {
    void handleText(String text);
}
