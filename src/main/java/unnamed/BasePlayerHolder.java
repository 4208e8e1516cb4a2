package unnamed;

import androidx.annotation.Nullable;

/**
 * The listeners a player view hands its player holder before each preparation (see
 * VideoPlayerView.prepareMedia); each one names the view the holder reports to.
 */
public abstract class BasePlayerHolder {
    @Nullable
    public PreparedListener preparedListener;
    @Nullable
    public VideoPlayerView.CompletionListener completionListener;
    @Nullable
    public ErrorListener errorListener;
    @Nullable
    public SeekListener seekListener;
    @Nullable
    public BufferListener bufferListener;
    @Nullable
    public PlayerState videoListener;
}
