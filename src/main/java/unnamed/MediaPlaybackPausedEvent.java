package unnamed;

/** Bus event: media playback paused (BaseEventRouter subscribes to it by class). */
public final class MediaPlaybackPausedEvent {
}
