package unnamed;

import androidx.annotation.NonNull;

/** The audio of a social post: its stream address, format, size, length and listening position. */
public final class AudioItem extends Item {
    @NonNull
    public final String id;
    @NonNull
    public final String format;
    @NonNull
    public final String url;
    public final long size;
    /** Length in seconds. */
    public final int duration;
    /** Where the user stopped listening last time. */
    public final long historyTime;

    public AudioItem(@NonNull String id, @NonNull String format, @NonNull String url, long size, int duration, long historyTime) {
        this.id = id;
        this.format = format;
        this.url = url;
        this.size = size;
        this.duration = duration;
        this.historyTime = historyTime;
    }
}
