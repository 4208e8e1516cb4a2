package unnamed;

/** Posted when DownloadManager2 starts a run of offline downloads. */
public final class DownloadStartedEvent {
}
