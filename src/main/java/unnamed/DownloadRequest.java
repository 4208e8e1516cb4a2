package unnamed;

import androidx.annotation.NonNull;

/**
 * A clip saved for offline viewing: the clip, the files of its video and thumbnail, where playback
 * stopped, and the download's status (1 receiving, 2 to 4 waiting or stopped by the network, 5 started,
 * 6 and 7 complete, -1 failed, -2 cancelled).
 */
public final class DownloadRequest {
    @NonNull
    public final ClipPost clip;
    /** The same value as {@link #clip}, under the names some callers read. */
    @NonNull
    public final ClipPost video;
    @NonNull
    public final ClipPost media;
    @NonNull
    public final ClipPost item;
    @NonNull
    public final DownloadEntry videoEntry;
    /** The same value as {@link #videoEntry}. */
    @NonNull
    public final DownloadEntry entry;
    /** The thumbnail's file. */
    @NonNull
    public final DownloadEntry cacheEntry;
    /** Playback position in ms where the user stopped watching the downloaded clip. */
    public long playbackPosition;
    /** Set when the clip was asked for again (shared or re-requested) while a copy is stored. */
    public boolean replace;
    public int status;
    /** Set when the stored video turned out unusable, so the next failure is reported at once. */
    public boolean needsRetry;
    /** Set after the download url failed once, so the stream url is used instead. */
    public boolean alreadyRetried;
    /** Whether the download still shows its progress in the list. */
    public boolean visible = true;
    /** Bytes received of video and thumbnail together. */
    public long progress;
    public long lastNotifiedTime;

    public DownloadRequest(@NonNull ClipPost clip, @NonNull DownloadEntry videoEntry, @NonNull DownloadEntry cacheEntry,
            long playbackPosition, boolean replace, int status, boolean needsRetry) {
        this.clip = clip;
        this.video = clip;
        this.media = clip;
        this.item = clip;
        this.videoEntry = videoEntry;
        this.entry = videoEntry;
        this.cacheEntry = cacheEntry;
        this.playbackPosition = playbackPosition;
        this.replace = replace;
        this.status = status;
        this.needsRetry = needsRetry;
        this.progress = videoEntry.currentSize + cacheEntry.currentSize;
    }

    /** Bytes of video and thumbnail together, 0 while either size is unknown. */
    public long getTotalSize() {
        return videoEntry.totalSize + cacheEntry.totalSize;
    }

    /** Both files are in place (status 6 or 7). */
    public boolean isCompleted() {
        return status == 6 || status == 7;
    }
}
