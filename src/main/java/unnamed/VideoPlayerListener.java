package unnamed;

/**
 * Receives player events: first frame, state changes, track changes and video size.
 */
public interface  VideoPlayerListener{
    void onRenderedFirstFrame();
    void onPlaybackStateChanged(int state, boolean playWhenReady);
    void onTracksChanged(PlayerTracks result, OperationException e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);


}
