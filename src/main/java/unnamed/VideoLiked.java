package unnamed;

/** Event: a video was liked. */
public final class VideoLiked {
}
