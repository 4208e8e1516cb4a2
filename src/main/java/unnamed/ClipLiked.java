package unnamed;

/** Event: a clip was liked. */
public final class ClipLiked {
}
