/*
 * Holds the VideoPlayerView this listener was created for.
 */
package unnamed;

public final class ErrorListener {
    public final VideoPlayerView view;

    public ErrorListener(VideoPlayerView view) {
        this.view = view;
    }
}
