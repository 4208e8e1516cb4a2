/*
 * Holds the VideoPlayerView this listener was created for.
 */
package unnamed;

public final class PreparedListener {
    public final VideoPlayerView view;

    public PreparedListener(VideoPlayerView view) {
        this.view = view;
    }
}
