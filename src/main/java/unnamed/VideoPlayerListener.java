/*
 * Callbacks for player events: first rendered frame, playback state with its play-when-ready flag,
 * track changes with an OperationException, and video size.
 */
package unnamed;

import androidx.media3.common.Tracks;

public interface  VideoPlayerListener{
    void onRenderedFirstFrame();
    void onPlaybackStateChanged(int state, boolean playWhenReady);
    void onTracksChanged(Tracks result, OperationException e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);


}
