package unnamed;

/** Event: a video was commented on. */
public final class VideoCommented {
}
