/*
 * Holds the playback, completion, error and prepared listeners, the player state and a converter
 * for a media playback subclass to set and read.
 */
package unnamed;

public abstract class MediaPlaybackListeners {
    public MediaPlayback.PlaybackListener playbackListener;
    public MediaPlayback.CompletionListener completionListener;
    public MediaPlayback.PlayerState playerState;
    public ObjectConverter converter;
    public MediaPlayback.ErrorListener errorListener;
    public MediaPlayback.PreparedListener preparedListener;
}
