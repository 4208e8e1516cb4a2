package unnamed;

import androidx.annotation.NonNull;

/** Posted when a news feed slot starts loading; tag names the feed's channel. */
public final class FeedLoadEvent {
    @NonNull
    public final String tag;

    public FeedLoadEvent(@NonNull String tag) {
        this.tag = tag;
    }
}
