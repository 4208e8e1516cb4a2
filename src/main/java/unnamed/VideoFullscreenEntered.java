package unnamed;

/** Event: a video went full screen. */
public final class VideoFullscreenEntered {
}
