package unnamed;

/** Event: a podcast was paused. */
public final class PodcastPaused {
}
