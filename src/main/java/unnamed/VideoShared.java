package unnamed;

/** Event: a video was shared. */
public final class VideoShared {
}
