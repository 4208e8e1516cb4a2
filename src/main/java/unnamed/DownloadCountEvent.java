package unnamed;

/** Posted when the number of video downloads in the download list changed. */
public final class DownloadCountEvent {
    public final int count;

    public DownloadCountEvent(int count) {
        this.count = count;
    }
}
