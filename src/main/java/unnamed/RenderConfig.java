package unnamed;

/** A video renderer's settings, which its users (VideoPlayer, VideoRenderer) only hand on. */
public final class RenderConfig {
}
