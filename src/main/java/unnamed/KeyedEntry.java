package unnamed;

import androidx.annotation.NonNull;

public final class KeyedEntry<T extends FeedItemData> extends ListItem2<T> {

    public boolean handled;
    /** When the entry's post was last refreshed from the server, in milliseconds. */
    public long updateTime;

    public KeyedEntry(@NonNull AdFlags adFlags, @NonNull String str, @NonNull T t) {
        super(adFlags, str, t);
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
}
