package unnamed;

/** Bus event: media playback started (BaseEventRouter subscribes to it by class). */
public final class MediaPlaybackStartedEvent {
}
