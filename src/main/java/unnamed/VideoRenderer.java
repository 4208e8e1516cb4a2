package unnamed;

/**
 * The renderer of a VideoPlayer, made with its player and settings; its one user (VideoPlayer) only makes and keeps it,
 * and no file gives how it draws.
 */
public final class VideoRenderer {
    public final VideoPlayer player;
    public final RenderConfig config;

    public VideoRenderer(VideoPlayer player, RenderConfig config) {
        this.player = player;
        this.config = config;
    }
}
