package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The playable part of a podcast feed item: its audio, shaped like a video card. */
public final class PodcastCard {
    @NonNull
    public final String id;
    @Nullable
    public final AuthorInfo thumbnail;
    @NonNull
    public final String audioUrl;
    public final long size;
    public final int duration;
    public final long historyTime;

    public PodcastCard(@NonNull String id, @Nullable AuthorInfo thumbnail, @NonNull String audioUrl, long size, int duration, long historyTime) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.audioUrl = audioUrl;
        this.size = size;
        this.duration = duration;
        this.historyTime = historyTime;
    }
}
