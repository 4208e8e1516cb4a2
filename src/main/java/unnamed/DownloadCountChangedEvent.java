package unnamed;

/** Posted when the number of stored downloads changed. */
public final class DownloadCountChangedEvent {
    public final int count;

    public DownloadCountChangedEvent(int count) {
        this.count = count;
    }
}
