package unnamed;

/**
 * The metadata of a queued audio buffer.
 */
public final class BufferMetadata {
}
