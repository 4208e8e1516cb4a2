package unnamed;

/** Bus event: download resumed (BaseEventRouter subscribes to it by class). */
public final class DownloadResumedEvent {
}
