/*
 * Holds the VideoPlayerView this listener was created for.
 */
package unnamed;

public final class BufferListener {
    public final VideoPlayerView view;

    public BufferListener(VideoPlayerView view) {
        this.view = view;
    }
}
