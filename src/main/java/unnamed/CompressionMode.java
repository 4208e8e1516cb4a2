package unnamed;

/**
 * How a page was fetched: through the compression proxy or directly.
 */
public enum CompressionMode {
    TURBO,
    DIRECT
}
