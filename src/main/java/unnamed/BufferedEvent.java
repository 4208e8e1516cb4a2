package unnamed;

import androidx.annotation.Nullable;

/** The value pair a PendingEventBuffer held back, posted on the event bus. */
public final class BufferedEvent {
    @Nullable
    public final Object first;
    @Nullable
    public final Object second;

    public BufferedEvent(@Nullable Object first, @Nullable Object second) {
        this.first = first;
        this.second = second;
    }
}
