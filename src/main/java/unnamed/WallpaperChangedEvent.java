package unnamed;

/** Bus event: wallpaper changed (BaseEventRouter subscribes to it by class). */
public final class WallpaperChangedEvent {
}
