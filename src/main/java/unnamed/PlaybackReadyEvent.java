package unnamed;

/**
 * Player event named "playback_ready"; the payload is the raw message.
 */
public final class PlaybackReadyEvent extends CollectionEvent {
    public PlaybackReadyEvent(String payload) {
        super("playback_ready", payload);
    }
}
