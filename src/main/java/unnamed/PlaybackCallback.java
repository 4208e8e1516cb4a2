/*
 * Player control contract: bind a surface, prepare from a CSS input (which may throw
 * PlaybackException), set the position, mute, and seek.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

public interface PlaybackCallback {
    void bind(final PlayerSurface surface, final PlayerSurfaceManager.Binding binding);

    void prepare(final CssInput css) throws PlaybackException;

    void setPlaybackPosition(final int perCentPosition, final long position);

    void setMuted(final boolean muted);

    void seek();
}
