package unnamed;

/** Bus event: media playback stopped (BaseEventRouter subscribes to it by class). */
public final class MediaPlaybackStoppedEvent {
}
