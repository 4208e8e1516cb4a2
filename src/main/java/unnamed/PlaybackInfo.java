package unnamed;

/**
 * The playback a media request (MediaRequest) is made for, which its user only keeps.
 */
public final class PlaybackInfo {
}
