package unnamed;

/**
 * Media playback's listener and state types.
 */
public final class MediaPlayback {
    /** Told of playback. */
    public interface PlaybackListener {
    }

    /** Told when playback completes. */
    public interface CompletionListener {
    }

    /** Told of playback errors. */
    public interface ErrorListener {
    }

    /** Told when the media is prepared. */
    public interface PreparedListener {
    }

    /** The player's state. */
    public static final class PlayerState {
    }
}
