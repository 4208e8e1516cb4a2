package unnamed;

import androidx.annotation.Nullable;

/** Posted on the event bus when the main screen moves from one section (bottom tab) to another. */
public final class TabChangeEvent {
    @Nullable
    public final FeedTab.Section from;
    @Nullable
    public final FeedTab.Section to;

    public TabChangeEvent(@Nullable FeedTab.Section from, @Nullable FeedTab.Section to) {
        this.from = from;
        this.to = to;
    }
}
