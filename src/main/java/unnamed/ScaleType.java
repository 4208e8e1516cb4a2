package unnamed;

/** How a video is fitted into its texture view (AspectRatioTextureView). */
public enum ScaleType {
    /** The frame fills the whole view. */
    NONE,
    /** The whole frame shows, centred in the view. */
    FIT_CENTER,
    /** The whole frame shows, resting on the view's bottom edge. */
    FIT_BOTTOM
}
