package unnamed;

/**
 * A stream of media.
 */
public final class MediaStream {
}
