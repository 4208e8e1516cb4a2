package unnamed;

/** Bus event: download paused (BaseEventRouter subscribes to it by class). */
public final class DownloadPausedEvent {
}
