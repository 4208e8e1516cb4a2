package unnamed;

/** Event: a download ended. */
public final class DownloadFinished {
    public final DownloadKind kind;
    public final DownloadResult result;
    public final DownloadOrigin origin;
    public final boolean resumed;
    public final boolean opened;
    public final boolean shared;
    public final boolean deleted;
    public final boolean fromMediaPlayer;
    public final boolean hasError;
    public final long size;
    public final DownloadError error;
    public final DownloadLocation location;
    public final boolean onWifi;
    public final String mimeType;

    public DownloadFinished(DownloadKind kind, DownloadResult result, DownloadOrigin origin, boolean resumed, boolean opened, boolean shared, boolean deleted, boolean fromMediaPlayer, boolean hasError, long size, DownloadError error, DownloadLocation location, boolean onWifi, String mimeType) {
        this.kind = kind;
        this.result = result;
        this.origin = origin;
        this.resumed = resumed;
        this.opened = opened;
        this.shared = shared;
        this.deleted = deleted;
        this.fromMediaPlayer = fromMediaPlayer;
        this.hasError = hasError;
        this.size = size;
        this.error = error;
        this.location = location;
        this.onWifi = onWifi;
        this.mimeType = mimeType;
    }
}
