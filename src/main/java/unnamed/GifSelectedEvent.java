package unnamed;

import androidx.annotation.Nullable;

/**
 * Posted on the event bus when the GIF picker closes: whether a GIF was chosen, and which.
 */
public final class GifSelectedEvent {
    public final boolean accepted;
    @Nullable
    public final MediaInfo gif;

    public GifSelectedEvent(boolean accepted, @Nullable MediaInfo gif) {
        this.accepted = accepted;
        this.gif = gif;
    }
}
