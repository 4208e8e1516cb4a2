package unnamed;

import androidx.annotation.NonNull;

public final class KeyedEntry<T extends FeedItemData> extends ListItem2<T> implements RecordingControl {

    public boolean handled;
    /** When the entry's post was last refreshed from the server, in milliseconds. */
    public long updateTime;

    public KeyedEntry(@NonNull AdFlags type, @NonNull String id, @NonNull T data) {
        super(type, id, data);
        // Set after super, so new entries always start with update time 0.
        this.updateTime = 0L;
    }

    /** Flag 128 marks the entry as playing in a detail page; the page tears its player down only while it is set. */
    public void markPlaying() {
        setFlag(128);
    }

    public void markStopped() {
        removeFlag(128);
    }

    /** Its row became its list's active one (DividerViewHolder.tryPauseRecordings): the entry plays there. */
    @Override
    public void pauseRecording() {
        markPlaying();
    }

    /** Its row is no longer the active one (DividerViewHolder.tryResumeRecordings). */
    @Override
    public void resumeRecording() {
        markStopped();
    }

    /** The length of the entry's video in milliseconds (its duration is kept in seconds); 0 without a video. */
    public long getVideoLength() {
        Video video = content.getVideo();
        return video == null ? 0L : java.util.concurrent.TimeUnit.SECONDS.toMillis(video.duration);
    }

    /** The page that played the entry is done with it: data holding resources frees them. */
    public void release() {
        if (data instanceof ListItem2.Releasable) {
            ((ListItem2.Releasable) data).release();
        }
    }
}
