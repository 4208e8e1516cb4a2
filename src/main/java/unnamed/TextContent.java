package unnamed;

/**
 * A content that CacheWriteTask writes to a file as text.
 */
public interface TextContent {
    String getText();
}
