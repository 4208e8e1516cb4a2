package unnamed;

/**
 * An image's content, as a {@link FileWriterAction} writes it.
 */
public final class ImageContent {
}
