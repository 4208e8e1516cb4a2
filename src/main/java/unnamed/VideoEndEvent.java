package unnamed;

/**
 * Player event named "video_end"; the payload is the raw message.
 */
public final class VideoEndEvent extends CollectionEvent {
    public VideoEndEvent(String payload) {
        super("video_end", payload);
    }
}
