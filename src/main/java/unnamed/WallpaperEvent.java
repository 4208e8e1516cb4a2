package unnamed;

/**
 * Posted on the event bus when the wallpaper changes.
 */
public final class WallpaperEvent {
}
