/*
 * Holds the VideoPlayerView this listener was created for.
 */
package unnamed;

public final class SeekListener {
    public final VideoPlayerView view;

    public SeekListener(VideoPlayerView view) {
        this.view = view;
    }
}
