package unnamed;

/** Posted when a video download was asked for or taken up again and is not complete yet: the download. */
public final class DownloadEvent {
    public DownloadRequest request;
}
