package unnamed;

/** Event: a video was opened. */
public final class VideoOpened {
}
