package unnamed;

/** Bus event: download removed (BaseEventRouter subscribes to it by class). */
public final class DownloadRemovedEvent {
}
